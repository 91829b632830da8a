package l3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSerializer;

import s3.a_2;

/**
 * Gson under the name the app uses: f = htmlSafe, b = getAdapter. The app's element wrappers (p_2) are written
 * as the real elements they hold.
 */
public final class n_2 {
    private final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(p_2.class, (JsonSerializer<p_2>) (src, type, context) -> src.element)
            .create();
    public final boolean f = gson.htmlSafe();

    @SuppressWarnings("unchecked")
    public a0_2 b(a_2 token) {
        return new a0_2((com.google.gson.TypeAdapter<Object>) gson.getAdapter(token.h));
    }
}
