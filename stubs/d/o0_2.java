package d;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for AppCompat's SerialExecutor (a library internal): runs queued tasks one after another; a() starts the next. */
public final class o0_2 {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Executor executor;

    public synchronized void a() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
