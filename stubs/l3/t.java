package l3;

import com.google.gson.JsonPrimitive;

/** Gson's JsonPrimitive under the name the app uses, handed on to the real JsonPrimitive. */
public final class t extends p_2 {
    public t(String value) {
        super(new JsonPrimitive(value));
    }

    public t(Number value) {
        super(new JsonPrimitive(value));
    }
}
