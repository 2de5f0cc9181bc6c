package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in, with the Firebase stand-ins: a task that the stand-ins complete before they hand it
 * back, successfully or with the exception that made it fail.
 */
public final class Task<TResult> {

    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * The listener runs at once on the calling thread here; the library posts it to the main
     * thread.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
