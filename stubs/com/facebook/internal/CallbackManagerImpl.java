// Stand-in for com.facebook.internal.CallbackManagerImpl (Facebook SDK, a sign-in service that
// cannot be reached here): one callback per request code; results for other codes are not ours.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    /** The request code the Facebook login uses (RequestCodeOffset.Login in the real SDK). */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public synchronized void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
