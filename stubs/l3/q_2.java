package l3;

import com.google.gson.JsonParseException;

/** Gson's JsonIOException under the name the app uses (the real one is final). */
public final class q_2 extends JsonParseException {
    public q_2(Throwable cause) {
        super(cause);
    }
}
