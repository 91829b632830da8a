package h6;

import okhttp3.internal.Util;

/** OkHttp's Util helpers under the name the app uses: b = checkOffsetAndCount. */
public final class b_2 {
    private b_2() {
    }

    public static void b(long arrayLength, long offset, long count) {
        Util.checkOffsetAndCount(arrayLength, offset, count);
    }
}
