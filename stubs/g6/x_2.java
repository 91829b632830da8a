package g6;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttp's Request.Builder under the name the app uses: e = url, c = the headers builder, c(method, body) =
 * method, a = build. Handed on to the real Request.Builder.
 */
public class x_2 extends Request.Builder {
    /** The headers the request is built with. */
    public final o_2 c = new o_2();

    public x_2 e(String url) {
        url(url);
        return this;
    }

    public x_2 c(String method, RequestBody body) {
        method(method, body);
        return this;
    }

    public Request a() {
        headers(c.h.build());
        return build();
    }
}
