package g6;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.MediaType;

/** OkHttp's MediaType under the name the app uses: a = charset(default). Handed on to the real MediaType. */
public final class t {
    /** MediaType's type/subtype pattern. */
    public static final Pattern c = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final MediaType h;

    public t(MediaType mediaType) {
        this.h = mediaType;
    }

    public Charset a(Charset defaultValue) {
        return h.charset(defaultValue);
    }

    @Override
    public String toString() {
        return h.toString();
    }
}
