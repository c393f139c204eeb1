// Stand-in for an outside library that is not served (Play Core tasks), with only the members the
// app calls.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
