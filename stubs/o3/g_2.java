package o3;

import com.google.gson.internal.bind.JsonTreeWriter;

import l3.p_2;

/**
 * Gson's JsonTreeWriter under the name the app uses: l = lenient, m = htmlSafe, o = serializeNulls (the
 * JsonWriter defaults), P = get. The flags reach the real writer when an adapter writes to it.
 */
public final class g_2 {
    public final JsonTreeWriter h = new JsonTreeWriter();
    public boolean l = false;
    public boolean m = false;
    public boolean o = true;

    public p_2 P() {
        return new p_2(h.get());
    }
}
