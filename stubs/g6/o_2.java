package g6;

import okhttp3.Headers;

/** OkHttp's Headers.Builder under the name the app uses: a = add. Handed on to the real Headers.Builder. */
public final class o_2 {
    public final Headers.Builder h = new Headers.Builder();

    public o_2 a(String name, String value) {
        h.add(name, value);
        return this;
    }
}
