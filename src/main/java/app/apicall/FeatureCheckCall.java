package app.apicall;

import common.Feature;
import tasks.TaskSource;

/**
 * Boolean call keyed by a ListenerKey. It completes with FALSE when client.i holds no entry for
 * the key.
 */
public final class FeatureCheckCall extends SingleTaskCall<Boolean> {
    public final ListenerKey<?> feature;

    @Override
    public final Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.d_2<?> client) {
        if ((RegisteredListener) client.i.get(this.feature) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean shouldAutoResolve(com.google.android.gms.common.api.internal.d_2<?> client) {
        if ((RegisteredListener) client.i.get(this.feature) != null) {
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
    public final void doExecute(com.google.android.gms.common.api.internal.d_2<?> client) {
        // remove rather than get, so the key's entry leaves client.i.
        if ((RegisteredListener) client.i.remove(this.feature) != null) {
            throw null;
        }
        this.taskSource.setResult(Boolean.FALSE);
    }
}
