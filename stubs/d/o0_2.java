package d;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for AppCompat's SerialExecutor (a library internal): runs queued tasks one after another; a() starts the next. */
public final class o0_2 {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public o0_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void a() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
