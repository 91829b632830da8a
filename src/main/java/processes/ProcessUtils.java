package processes;

import java.util.concurrent.TimeUnit;

/** Bounded waits for a started process, in the time unit the caller gives. */
public final class ProcessUtils {
    /** How many of the given units a wait lasts. */
    public static final long TIMEOUT = 10;

    private ProcessUtils() {
    }

    /** The probe's answer: true when the process ended in time with exit code 0. */
    public static Boolean waitForResult(Process process, TimeUnit unit) throws InterruptedException {
        return waitFor(process, unit) && process.exitValue() == 0;
    }

    /** true when the process ended in time. */
    public static boolean waitFor(Process process, TimeUnit unit) throws InterruptedException {
        return process.waitFor(TIMEOUT, unit);
    }
}
