package n3;

import com.google.gson.JsonObject;

import l3.p_2;

/** Gson's LinkedTreeMap of a JsonObject's members under the name the app uses: put = JsonObject.add. */
public final class o_2 {
    private final JsonObject object;

    public o_2(JsonObject object) {
        this.object = object;
    }

    public void put(String key, p_2 value) {
        object.add(key, value.element);
    }
}
