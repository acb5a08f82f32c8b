// Stand-in for Google Play services' Task: the result of a call into the services. The calls here
// are answered at once, so a Task is made already succeeded with its result; listeners added to it
// are called with that result on the main looper, never inline, as they would be for a real Task.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        mainHandler.post(() -> listener.onSuccess(result));
        return this;
    }

    /** A succeeded task never calls its failure listeners. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
