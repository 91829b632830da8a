package l3;

import com.google.gson.JsonObject;

import n3.o_2;

/** Gson's JsonObject under the name the app uses: h = its member map, handed on to the real JsonObject. */
public final class s_2 extends p_2 {
    public final o_2 h;

    public s_2() {
        super(new JsonObject());
        this.h = new o_2((JsonObject) element);
    }
}
