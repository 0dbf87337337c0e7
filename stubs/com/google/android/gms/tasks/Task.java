// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, not served in the form the
// code uses): the result of an asynchronous call. Tasks.forResult/forException make finished ones.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The listener is called on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
