package http;

import okhttp3.OkHttpClient;

/** OkHttp's OkHttpClient under the name the app uses. */
public class HttpClient extends OkHttpClient {
    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }
}
