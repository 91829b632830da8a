package ipc;

/** Stand-in for a static the generated IRemoteProcess code reads before it wraps a binder; it carries no value. */
public final class ShizukuCodes {
    public static final int INSTANCE = 0;

    private ShizukuCodes() {
    }
}
