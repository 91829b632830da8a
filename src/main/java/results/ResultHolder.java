package results;

/** Carries the root check's answer from RootCheckTask's thread to the main thread. */
public final class ResultHolder {
    public volatile boolean value;
}
