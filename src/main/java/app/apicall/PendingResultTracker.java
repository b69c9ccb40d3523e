/*
 * Tracks pending results and task sources, each with a flag, in synchronized WeakHashMaps, so
 * entries drop out once their keys are garbage collected. cancelAll fails the tracked items with a
 * given status. BasePendingResults are forced to fail, and TaskSources get an ApiException.
 */
package app.apicall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import api.ApiException;
import tasks.TaskSource;

public final class PendingResultTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskSource<?>, Boolean> pendingCallbacks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean notifyIfSilent, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied under its own lock and the copies are walked unlocked. Failing an
        // entry then runs no callbacks while a lock is held, and later changes to the maps cannot
        // disturb the loop.
        synchronized (this.pendingResults) {
            hashMap = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingCallbacks) {
            hashMap2 = new HashMap(this.pendingCallbacks);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) hashMap.entrySet()) {
            // notifyIfSilent true fails every entry. When it is false, only entries stored with
            // TRUE are failed: an entry put with FALSE is then skipped and stays pending.
            if (notifyIfSilent || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Iterable<Map.Entry>) hashMap2.entrySet()) {
            if (notifyIfSilent || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskSource) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }
}
