/*
 * Describes one API call as the features it needs, whether missing features may be auto-resolved,
 * and a request id. Its nested builder gathers the execute step and these settings, and build()
 * turns them into a BuiltApiCall that keeps the builder, so its executeFn can be run later.
 */
package app.apicall;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import common.Feature;
import tasks.TaskSource;

public abstract class ApiCall<A, ResultT> {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int requestId;

    public ApiCall(Feature[] features, boolean autoResolveMissingFeatures, int requestId) {
        this.features = features;
        // Auto-resolve can only be true when a features array exists: a null array forces it to
        // false even if true was asked for.
        this.autoResolveMissingFeatures = features != null && autoResolveMissingFeatures;
        this.requestId = requestId;
    }

    public static class ApiCallBuilder<A, ResultT> {
        public Fulfiller<A, TaskSource<ResultT>> executeFn;
        public Feature[] features;
        public boolean autoResolve = true;
        public int requestId = 0;

        @RecentlyNonNull
        public ApiCall<A, ResultT> build() {
            // Preconditions.checkArgument throws IllegalArgumentException here, so build() fails
            // at once when no execute step was set.
            Preconditions.checkArgument(this.executeFn != null, "execute parameter required");
            // The builder itself is handed over, because ResultTaskCall.runTask later reaches
            // executeFn through BuiltApiCall.builder.
            return new BuiltApiCall(this, this.features, this.autoResolve, this.requestId);
        }
    }
}
