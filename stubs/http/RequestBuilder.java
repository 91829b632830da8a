package http;

import okhttp3.Request;

/** OkHttp's Request.Builder under the name the app uses. */
public class RequestBuilder extends Request.Builder {
}
