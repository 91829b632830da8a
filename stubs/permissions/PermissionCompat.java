package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** AndroidX's ActivityCompat permission request under the name MainActivity calls it by. */
public final class PermissionCompat {
    /** A class-initialisation marker that the decompiled code reads and discards. */
    public static final Object value = new Object();

    private PermissionCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
