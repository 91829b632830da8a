package scheduling;

/** Stand-in for kotlinx.coroutines.scheduling.Task: a Runnable with its submission time and task context. */
public abstract class Task implements Runnable {
    public long submissionTime;
    public Object taskContext;

    public Task(long submissionTime, Object taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
