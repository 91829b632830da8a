package l3;

import com.google.gson.JsonNull;

/** Gson's JsonNull under the name the app uses: h = JsonNull.INSTANCE. */
public final class r_2 extends p_2 {
    public static final r_2 h = new r_2();

    private r_2() {
        super(JsonNull.INSTANCE);
    }
}
