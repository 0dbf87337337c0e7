// Stand-in for com.google.android.gms.common.api.PendingResult (Play services, not served in the
// form the code uses): a result that arrives later; the callback is called on the main thread.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
