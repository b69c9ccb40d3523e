// Stand-in for the API SDK's pending result: forceFailureUnlessReady(Status) gives it a failure once.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {
    private boolean ready;
    private Status failure;

    /** Fails the result with the status, unless it already has an outcome. */
    public final synchronized void forceFailureUnlessReady(Status status) {
        if (!ready) {
            failure = status;
            ready = true;
        }
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized Status getFailure() {
        return failure;
    }
}
