// Stand-in for the tasks SDK's completion listener: told when a task has its outcome.
package tasks;

public interface CompletionListener {
    void onComplete(TaskImpl<?> task);
}
