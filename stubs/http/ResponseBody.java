package http;

import java.io.IOException;

/** OkHttp's ResponseBody under the name the app uses: string() reads it whole and closes it. */
public final class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
