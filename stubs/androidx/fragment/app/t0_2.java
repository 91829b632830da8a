package androidx.fragment.app;

/** FragmentManager's isLoggingEnabled(level) under its short name. */
public final class t0_2 {
    private t0_2() {
    }

    public static boolean J(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }
}
