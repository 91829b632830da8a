package ipc;

/** Stand-in for a static the generated IShizukuService proxy reads when a transaction is not handled; it carries no value. */
public final class ShizukuErrors {
    public static final int INSTANCE = 0;

    private ShizukuErrors() {
    }
}
