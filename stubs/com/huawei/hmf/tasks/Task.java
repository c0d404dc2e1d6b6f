// Stand-in for HMS Core's task: setResult and setException play HMS Core answering.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private OnSuccessListener<TResult> successListener;
    private OnFailureListener failureListener;

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        successListener = listener;
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /**
     * The result is not kept, so unlike HMS Core, later listeners never hear it.
     */
    public void setResult(TResult result) {
        if (successListener != null) {
            successListener.onSuccess(result);
        }
    }

    public void setException(Exception e) {
        if (failureListener != null) {
            failureListener.onFailure(e);
        }
    }
}
