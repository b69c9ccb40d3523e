// Stand-in for the API SDK's queued call base: a call the API client runs, fails or tracks.
package app.apicall;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import common.Feature;

public abstract class QueuedApiCall {
    public QueuedApiCall(int requestId) {
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception e);

    /** Registers the call's outcome with the tracker so cancelAll can fail it. */
    public abstract void trackPending(PendingResultTracker tracker, boolean alwaysNotify);

    public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.d_2<?> client);

    public abstract boolean shouldAutoResolve(com.google.android.gms.common.api.internal.d_2<?> client);

    /** Runs the call against the client; a dead remote end is passed on to the caller. */
    public abstract void runTask(com.google.android.gms.common.api.internal.d_2<?> client) throws DeadObjectException;
}
