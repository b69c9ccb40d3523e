// Stand-in for the API SDK's tracker cleanup: once a tracked task completes, the tracker forgets its source.
package listeners;

import app.apicall.PendingResultTracker;
import tasks.CompletionListener;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class TrackerCleanupListener implements CompletionListener {
    public final PendingResultTracker tracker;
    public final TaskSource<?> source;

    public TrackerCleanupListener(PendingResultTracker tracker, TaskSource<?> source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onComplete(TaskImpl<?> task) {
        tracker.pendingCallbacks.remove(source);
    }
}
