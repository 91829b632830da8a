package a2;

import android.content.Context;

/**
 * Stand-in for ProfileInstaller's delayed profile write (a library internal). This build ships no ART
 * profile, so there is nothing for it to write.
 */
public final class g_2 implements Runnable {
    public g_2(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
