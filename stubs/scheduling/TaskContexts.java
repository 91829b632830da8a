package scheduling;

/** Stand-in for kotlinx.coroutines.scheduling's NonBlockingContext: the context of a non-blocking task. */
public final class TaskContexts {
    public static final Object nonBlocking = new TaskContexts();

    private TaskContexts() {
    }
}
