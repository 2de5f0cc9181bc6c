package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Stand-in, with the Firebase stand-ins: hears that a task completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
