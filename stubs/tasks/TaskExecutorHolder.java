// Stand-in for the tasks SDK's executors: DEFAULT runs each command at once on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutorHolder {
    public static final Executor DEFAULT = Runnable::run;
}
