// Stand-in for an outside library that is not served (Play Core tasks), with only the members the
// app calls. Every task here is complete and successful from the start.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;

    /**
     * A task that has already succeeded with result.
     */
    public Task(ResultT result) {
        this.result = result;
    }

    /**
     * Listeners run on the main thread: at once when added from it (as the app's activities do),
     * otherwise posted to the main looper.
     */
    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onSuccess(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }
}
