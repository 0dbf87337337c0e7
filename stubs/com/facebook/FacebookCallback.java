// Stand-in for com.facebook.FacebookCallback (Facebook SDK, a sign-in service that cannot be
// reached here).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
