// Stand-in for the API SDK's pending result: set once, either with a result or, through b(Status), a failure.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {
    private boolean ready;
    private R result;
    private Status failure;

    public final synchronized void setResult(R result) {
        if (ready) {
            throw new IllegalStateException("Result already set");
        }
        this.result = result;
        ready = true;
    }

    /** Fails the result with the status, unless it already has an outcome. */
    public final synchronized void b(Status status) {
        if (!ready) {
            failure = status;
            ready = true;
        }
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized R getResult() {
        return result;
    }

    public final synchronized Status getFailure() {
        return failure;
    }
}
