// Stand-in for the tasks SDK's queued listener: a completion listener and the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public final class CompletionListenerEntry<T> {
    public final Executor executor;
    public final CompletionListener listener;

    public CompletionListenerEntry(Executor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void dispatch(TaskImpl<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
