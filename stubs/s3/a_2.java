package s3;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Gson's TypeToken under the name the app uses, holding the real TypeToken.get(type). */
public final class a_2 {
    public final TypeToken<?> h;

    public a_2(Type type) {
        this.h = TypeToken.get(type);
    }
}
