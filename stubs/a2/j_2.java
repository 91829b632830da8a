package a2;

import android.os.Handler;
import android.os.Looper;

/** Handler.createAsync under ProfileInstaller's short name. */
public final class j_2 {
    private j_2() {
    }

    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
