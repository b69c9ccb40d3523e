// Stand-in for the tasks SDK's completion source: the writer side that completes its task once.
package tasks;

public final class TaskSource<T> {
    public final TaskImpl<T> task = new TaskImpl<>();

    /** Completes the task with a result; throws IllegalStateException if it is already complete. */
    public void setResult(T result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Fails the task; throws IllegalStateException if it is already complete. */
    public void setException(Exception e) {
        if (!task.complete(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
