package l3;

import com.google.gson.JsonElement;

/** Gson's JsonElement under the name the app uses: holds the real element, toString gives its JSON. */
public class p_2 {
    public final JsonElement element;

    public p_2(JsonElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
