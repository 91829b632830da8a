package b7;

import remote.SdkChecks;

/** The Shizuku client's pingBinder under its short name: the same check as SdkChecks.isSupported(). */
public final class c_2 {
    private c_2() {
    }

    public static boolean d() {
        return SdkChecks.isSupported();
    }
}
