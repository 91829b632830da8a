package g6;

import okhttp3.OkHttpClient;

/** OkHttp's OkHttpClient under the name the app uses (stand-in name for the real library class). */
public class v_2 extends OkHttpClient {
    public v_2() {
        super();
    }

    public v_2(OkHttpClient.Builder builder) {
        super(builder);
    }
}
