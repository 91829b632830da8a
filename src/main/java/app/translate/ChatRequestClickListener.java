/*
 * Sends the text of an EditText as a single user message to a chat completions endpoint over HTTP.
 * On click, it builds a JSON body with Gson, encodes it as UTF-8 into an OkHttp request body, and
 * queues a POST on the activity's shared OkHttpClient. The response goes to a ChatResponseCallback
 * wrapping a ChatResponseHandler that holds the output TextView. Blank input never reaches the
 * network.
 */
package app.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantedor.toolkit.activity.ChatGptActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.reflect.TypeToken;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public final class ChatRequestClickListener implements View.OnClickListener {
    public final EditText input;
    public final ChatGptActivity activity;
    public final TextView output;

    /**
     * input supplies the message, output goes only to the response handler, and activity supplies
     * the toast context and the HTTP client.
     */
    public ChatRequestClickListener(EditText editText, ChatGptActivity chatGptActivity, TextView textView) {
        this.input = editText;
        this.activity = chatGptActivity;
        this.output = textView;
    }

    @Override
    public final void onClick(View v) {
        ChatGptActivity chatGptActivity = activity;
        Intrinsics.checkNotNullParameter(chatGptActivity, "this$0");
        String message = input.getText().toString();
        // Blank input is rejected with a toast, and no request is built.
        if (!StringsKt.isBlank(message)) {
            // The handler is created before the body so it can be passed to the callback when the
            // call is queued at the end.
            ChatResponseHandler chatResponseHandler = new ChatResponseHandler(chatGptActivity, 3, output);
            // The finished body has the form {"model": ..., "messages": [{"role": "user",
            // "content": message}], "temperature": 0.7}.
            JsonObject body = new JsonObject();
            JsonPrimitive model = new JsonPrimitive("gpt-3.5-turbo-0125");
            body.add("model", model);
            Gson gson = new Gson();
            JsonObject[] messages = new JsonObject[1];
            JsonObject jsonObject = new JsonObject();
            JsonPrimitive role = new JsonPrimitive("user");
            jsonObject.add("role", role);
            jsonObject.add("content", new JsonPrimitive(message));
            messages[0] = jsonObject;

            // Serialize the messages array into a JSON tree
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            TypeAdapter<JsonObject[]> adapter = gson.getAdapter(TypeToken.get(JsonObject[].class));
            // Each writer setting is saved, overridden for the write, and restored in the finally
            // block, even when the write throws.
            boolean lenient = jsonWriter.isLenient();
            jsonWriter.setLenient(true);
            boolean htmlSafe = jsonWriter.isHtmlSafe();
            jsonWriter.setHtmlSafe(gson.htmlSafe());
            boolean serializeNulls = jsonWriter.getSerializeNulls();
            jsonWriter.setSerializeNulls(false);
            try {
                adapter.write(jsonWriter, messages);
            } catch (IOException e) {
                // The adapter's checked IOException is rethrown as Gson's unchecked
                // JsonIOException, so onClick declares no exceptions.
                throw new JsonIOException(e);
            } catch (AssertionError e2) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e2.getMessage(), e2);
            } finally {
                jsonWriter.setLenient(lenient);
                jsonWriter.setHtmlSafe(htmlSafe);
                jsonWriter.setSerializeNulls(serializeNulls);
            }
            // The tree is a JSON array holding the one message object; a null tree would be stored
            // as JsonNull instead.
            JsonElement jsonTree = jsonWriter.get();
            JsonElement nullValue = JsonNull.INSTANCE;
            body.add("messages", jsonTree == null ? nullValue : jsonTree);

            Double temperature = 0.7;
            // temperature is assigned just above and is never null here, so the field is always
            // written as the number 0.7.
            body.add("temperature", temperature != null ? new JsonPrimitive(temperature) : nullValue);
            String json = body.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");

            MediaType typeWithCharset = null;
            MediaType mediaType = null;
            try {
                // If parsing fails, mediaType stays null and the body is created with no content
                // type of its own.
                mediaType = MediaType.get("application/json");
            } catch (IllegalArgumentException unused) {
            }
            Charset charset = Charsets.UTF_8;
            if (mediaType != null) {
                Charset declaredCharset = mediaType.charset(null);
                // "application/json" declares no charset, so this branch runs: the type becomes
                // "application/json; charset=utf-8" and the bytes stay UTF-8. A declared charset
                // would be used for the bytes instead.
                if (declaredCharset == null) {
                    String withCharset = mediaType + "; charset=utf-8";
                    Intrinsics.checkNotNullParameter(withCharset, "<this>");
                    try {
                        typeWithCharset = MediaType.get(withCharset);
                    } catch (IllegalArgumentException unused) {
                    }
                    mediaType = typeWithCharset;
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            // The offset is 0 and the count is the full array length, so this bounds check passes
            // for any body.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, length);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.zhidouai.com/v1/chat/completions");
            String apiKey = "YOUR_API_KEY";
            requestBuilder.addHeader("Authorization", apiKey);
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = chatGptActivity.httpClient;
            // enqueue returns at once and runs the call on OkHttp's own threads, reporting success
            // or failure to the callback.
            httpClient.newCall(request).enqueue(new ChatResponseCallback(0, chatResponseHandler));
        } else {
            Toast.makeText(chatGptActivity, "Please enter a message", Toast.LENGTH_SHORT).show();
        }
    }

}
