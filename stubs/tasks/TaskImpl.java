// Stand-in for the tasks SDK's task: holds the outcome and runs queued completion listeners once it is set.
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskImpl<T> {
    public final Queue<CompletionListenerEntry<T>> listenerQueue = new ConcurrentLinkedQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Sets the outcome unless one is set already; returns whether it was set. */
    boolean complete(T result, Exception exception) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        flushIfComplete();
        return true;
    }

    /** Once complete, hands every queued listener to its executor, each exactly once. */
    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        CompletionListenerEntry<T> entry;
        while ((entry = listenerQueue.poll()) != null) {
            entry.dispatch(this);
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Gives null while incomplete or failed, unlike the Play services Task, whose getResult throws
     * IllegalStateException or RuntimeExecutionException there.
     */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
