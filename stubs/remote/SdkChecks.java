package remote;

import android.os.IBinder;

import ipc.IShizukuService;

/**
 * Stand-in for the Shizuku client's static state (rikka.shizuku.Shizuku), called members only: the binder the
 * Shizuku app hands over, the service on it and the cached permission. The Shizuku service is not on this
 * machine, so no binder arrives and isSupported() is false.
 */
public final class SdkChecks {
    public static IBinder binder;
    public static IShizukuService service;
    public static boolean permissionGranted;
    /** Set for servers older than v11, which grant every caller. */
    public static boolean skipPermissionCheck;

    private SdkChecks() {
    }

    /** pingBinder: true only while a live service binder is held. */
    public static boolean isSupported() {
        IBinder binder = SdkChecks.binder;
        return binder != null && binder.pingBinder();
    }
}
