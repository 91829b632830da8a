/*
 * Two static instances, chosen by the kind code, return a storage folder after trying to create
 * it. Kind 0 gives a fixed path under /sdcard, and any other kind gives a folder in the external
 * storage root. invoke returns what getDirectory returns for both branches.
 */
package app.ota;

import android.os.Environment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/** @noinspection ALL*/
public final class StorageDirs extends Lambda<Object> implements Function0<Object> {
    public static final StorageDirs rom = new StorageDirs(0);
    public static final StorageDirs dsu = new StorageDirs(1);
    public final int kind;

    public final File getDirectory() {
        switch (kind) {
            case 0:
                File romFolder = new File("/sdcard/toolkit/rom");
                if (!romFolder.exists()) {
                    // The result of mkdirs is ignored, so the File is returned even if creating it
                    // failed.
                    romFolder.mkdirs();
                }
                return romFolder;
            default:
                File dsuFolder = new File(Environment.getExternalStorageDirectory(), "DSU_Toolkit");
                // mkdirs is called without an exists check; it simply returns false when the
                // folder is already there.
                dsuFolder.mkdirs();
                return dsuFolder;
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return getDirectory();
            default:
                return getDirectory();
        }
    }

    public StorageDirs(int i) {
        // The 0 passed to Lambda is the function arity, which matches Function0.
        super(0);
        this.kind = i;
    }
}
