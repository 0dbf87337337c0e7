// Stand-in for com.facebook.login.DefaultAudience (Facebook SDK, a sign-in service that cannot be
// reached here).
package com.facebook.login;

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
