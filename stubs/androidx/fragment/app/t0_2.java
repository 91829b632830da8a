package androidx.fragment.app;

import android.util.Log;

/** FragmentManager's isLoggingEnabled(level) under its short name. */
public final class t0_2 {
    private t0_2() {
    }

    public static boolean J(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
