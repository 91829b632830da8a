package k6;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/** OkHttp's RealCall(client, request, forWebSocket) under the name the app uses: e = enqueue. Handed on to RealCall. */
public final class i_2 {
    private final RealCall call;

    public i_2(OkHttpClient client, Request request, boolean forWebSocket) {
        this.call = new RealCall(client, request, forWebSocket);
    }

    public void e(Callback callback) {
        call.enqueue(callback);
    }
}
