package connection;

import java.io.IOException;

import http.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/** OkHttp's RealCall(client, request, forWebSocket) under the name the app uses: execute gives the response's body. */
public final class HttpCall {
    private final RealCall call;

    public HttpCall(OkHttpClient client, Request request, boolean forWebSocket) {
        this.call = new RealCall(client, request, forWebSocket);
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    /** OkHttp's Response, with its body as a field. */
    public static final class Response {
        public final ResponseBody body;

        Response(okhttp3.Response response) {
            okhttp3.ResponseBody raw = response.body();
            this.body = raw == null ? null : new ResponseBody(raw);
        }
    }
}
