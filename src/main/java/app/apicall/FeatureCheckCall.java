package app.apicall;

import com.google.android.gms.common.api.internal.ApiClientConnection;

import common.Feature;
import tasks.TaskSource;

/**
 * Boolean call keyed by a ListenerKey. It completes with FALSE when client.registeredListeners holds no entry for
 * the key.
 */
public final class FeatureCheckCall extends SingleTaskCall<Boolean> {
    public final ListenerKey<?> feature;

    @Override
    public final Feature[] getRequiredFeatures(ApiClientConnection<?> client) {
        if (client.registeredListeners.get(this.feature) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean shouldAutoResolve(ApiClientConnection<?> client) {
        if (client.registeredListeners.get(this.feature) != null) {
            throw null;
        }
        return false;
    }

    public FeatureCheckCall(ListenerKey<?> feature, TaskSource<Boolean> taskSource) {
        // The request id is always 4.
        super(4, taskSource);
        this.feature = feature;
    }

    /**
     * This call is never registered with a tracker, so cancelAll cannot fail it.
     */
    @Override
    public final void trackPending(PendingResultTracker tracker, boolean alwaysNotify) {
    }

    @Override
    public final void doExecute(ApiClientConnection<?> client) {
        // remove rather than get, so the key's entry leaves client.registeredListeners.
        if (client.registeredListeners.remove(this.feature) != null) {
            throw null;
        }
        this.taskSource.setResult(Boolean.FALSE);
    }
}
