/*
 * Base for queued calls that settle one TaskSource. runTask calls the subclass's doExecute and
 * turns what it throws into a failed task: remote errors become an ApiException built from a
 * Status, and runtime errors are set as they are.
 */
package app.apicall;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiClientConnection;

import api.ApiException;
import tasks.TaskSource;

public abstract class SingleTaskCall<T> extends QueuedApiCall {
    public final TaskSource<T> taskSource;

    @Override
    public final void runTask(ApiClientConnection<?> client) throws DeadObjectException {
        // The DeadObjectException catch must precede the RemoteException one, since it is a
        // subclass. The task is failed first and the exception then rethrown, so the caller still
        // sees the dead connection.
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            failWithStatus(StatusHelper.fromException(e));
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(StatusHelper.fromException(e2));
        } catch (RuntimeException e3) {
            failWithException(e3);
        }
    }

    /**
     * Subclasses do their remote work here; anything they throw is mapped by runTask.
     */
    public abstract void doExecute(ApiClientConnection<?> client) throws RemoteException;

    public SingleTaskCall(int requestId, TaskSource<T> taskSource) {
        super(requestId);
        this.taskSource = taskSource;
    }

    @Override
    public final void failWithStatus(Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void failWithException(Exception e) {
        this.taskSource.setException(e);
    }
}
