package l3;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import o3.g_2;

/** Gson's TypeAdapter under the name the app uses: c = write, with the writer's flags as the app set them. */
public final class a0_2 {
    private final TypeAdapter<Object> adapter;

    public a0_2(TypeAdapter<Object> adapter) {
        this.adapter = adapter;
    }

    public void c(g_2 writer, Object value) throws IOException {
        writer.h.setLenient(writer.l);
        writer.h.setHtmlSafe(writer.m);
        writer.h.setSerializeNulls(writer.o);
        adapter.write(writer.h, value);
    }
}
