/*
 * Runs an ApiCall built through ApiCall.ApiCallBuilder as a queued call that reports through a
 * TaskSource. runTask hands the connection's apiClient and the task source to the builder's
 * execute step. Failures end up on the task source as exceptions, and trackPending registers the
 * source with a PendingResultTracker so cancelAll can fail it later.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiClientConnection;

import java.util.Objects;
import java.util.concurrent.Executor;

import api.ApiException;
import api.ResolvableApiException;
import common.Feature;
import listeners.TrackerCleanupListener;
import tasks.CompletionListenerEntry;
import tasks.TaskExecutorHolder;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class ResultTaskCall<ResultT> extends QueuedApiCall {
    public final TaskSource<ResultT> taskSource;
    public final ApiCall<Object, ResultT> apiCall;
    public final ExceptionMapper unregisterListener;

    public ResultTaskCall(int requestId, ApiCall<Object, ResultT> apiCall, TaskSource<ResultT> taskSource, ExceptionMapper exceptionMapper) {
        super(requestId);
        this.taskSource = taskSource;
        this.apiCall = apiCall;
        this.unregisterListener = exceptionMapper;
        // A request id of 2 may not be combined with auto-resolving missing features, so such a
        // call fails at construction.
        if (requestId == 2 && apiCall.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        TaskSource<ResultT> task = this.taskSource;
        // getClass throws NullPointerException when the mapper is null, before any exception is
        // set on the task.
        this.unregisterListener.getClass();
        // A non-null resolution yields a ResolvableApiException, otherwise a plain ApiException.
        boolean hasResolution = status.resolution != null;
        task.setException(hasResolution ? new ResolvableApiException(status) : new ApiException(status));
    }

    @Override
    public final void trackPending(PendingResultTracker tracker, boolean alwaysNotify) {
        TaskSource<ResultT> source = this.taskSource;
        // The flag is stored with the source, so PendingResultTracker.cancelAll(false, ...) fails
        // this task only when alwaysNotify was true.
        tracker.pendingCallbacks.put(source, Boolean.valueOf(alwaysNotify));
        TaskImpl<ResultT> task = source.task;
        // A TrackerCleanupListener for this tracker and source is queued on the task's listener
        // queue and runs on TaskExecutorHolder.DEFAULT.
        TrackerCleanupListener listener = new TrackerCleanupListener(tracker, source);
        Objects.requireNonNull(task);
        Executor executor = TaskExecutorHolder.DEFAULT;
        task.listenerQueue.add(new CompletionListenerEntry<>(executor, listener));
        task.flushIfComplete();
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientConnection<?> client) {
        return this.apiCall.features;
    }

    @Override
    public final void runTask(ApiClientConnection<?> client) throws DeadObjectException {
        // DeadObjectException is a RemoteException, so its catch must come first. It is rethrown
        // without touching the task, leaving the caller to handle the dead connection. Other
        // remote failures become a Status, and runtime errors go to the task as they are.
        try {
            ((BuiltApiCall) this.apiCall).builder.executeFn.accept(client.apiClient, this.taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(StatusHelper.fromException(e2));
        } catch (RuntimeException e3) {
            this.taskSource.setException(e3);
        }
    }

    @Override
    public final boolean shouldAutoResolve(ApiClientConnection<?> client) {
        return this.apiCall.autoResolveMissingFeatures;
    }

    @Override
    public final void failWithException(Exception e) {
        this.taskSource.setException(e);
    }
}
