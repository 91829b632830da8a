package a2;

import g6.t;
import okhttp3.Headers;
import okhttp3.MediaType;

/** OkHttp's small helpers under the names the app uses: p = MediaType.get, i / k = the header name / value checks. */
public final class m_2 {
    private m_2() {
    }

    public static t p(String mediaType) {
        return new t(MediaType.get(mediaType));
    }

    /** Throws IllegalArgumentException for a name a header may not have. */
    public static void i(String name) {
        new Headers.Builder().add(name, "");
    }

    /** Throws IllegalArgumentException for a value the header may not have. */
    public static void k(String value, String name) {
        new Headers.Builder().add(name, value);
    }
}
