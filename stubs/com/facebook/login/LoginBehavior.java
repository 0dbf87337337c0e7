// Stand-in for com.facebook.login.LoginBehavior (Facebook SDK, a sign-in service that cannot be
// reached here).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, KATANA_ONLY, WEB_ONLY, WEB_VIEW_ONLY
}
