// Stand-in for the API SDK's queued call base: a call the API client runs, fails or tracks.
package app.apicall;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiClientConnection;

import common.Feature;

public abstract class QueuedApiCall {
    public QueuedApiCall(int requestId) {
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception e);

    /** Registers the call's outcome with the tracker so cancelAll can fail it. */
    public abstract void trackPending(PendingResultTracker tracker, boolean alwaysNotify);

    public abstract Feature[] getRequiredFeatures(ApiClientConnection<?> client);

    public abstract boolean shouldAutoResolve(ApiClientConnection<?> client);

    /** Runs the call against the client; a dead remote end is passed on to the caller. */
    public abstract void runTask(ApiClientConnection<?> client) throws DeadObjectException;
}
