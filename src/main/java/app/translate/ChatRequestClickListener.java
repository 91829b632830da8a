package app.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import c2.ResponseCallback;

import com.lantedor.toolkit.activity.ChatGptActivity;

import g6.v_2;
import g6.x_2;
import g6.y_2;

import h0.ChatResponseHandler;
import h5.f_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import l3.a0_2;
import l3.n_2;
import l3.p_2;
import l3.q_2;
import l3.r_2;
import l3.s_2;
import l3.t;

import n3.o_2;

import o3.g_2;

/**
 * Sends the text of input as a single user message to a chat completions endpoint. The response
 * goes to output through ChatResponseHandler.
 */
public final class ChatRequestClickListener implements View.OnClickListener {
    public final EditText input;
    public final ChatGptActivity activity;
    public final TextView output;

    public ChatRequestClickListener(EditText editText, ChatGptActivity chatGptActivity, TextView textView) {
        this.input = editText;
        this.activity = chatGptActivity;
        this.output = textView;
    }

    @Override
    public final void onClick(View v) {
        int i = ChatGptActivity.DEFAULT_VALUE;
        ChatGptActivity chatGptActivity = activity;
        f_2.s("this$0", chatGptActivity);
        String message = input.getText().toString();
        // Input for which I1 holds is rejected with a toast, and no request is built.
        if (!x5.j_2.I1(message)) {
            ChatResponseHandler chatResponseHandler = new ChatResponseHandler(chatGptActivity, 3, output);
            s_2 body = new s_2();
            t model = new t("gpt-3.5-turbo-0125");
            o_2 members = body.h;
            members.put("model", model);
            n_2 gson = new n_2();
            // The array has length one, so each request carries only the current message and no
            // earlier turns.
            s_2[] messages = new s_2[1];
            s_2 jsonObject = new s_2();
            t role = new t("user");
            o_2 jsonMap = jsonObject.h;
            jsonMap.put("role", role);
            jsonMap.put("content", new t(message));
            messages[0] = jsonObject;

            // Serialize the messages array into a JSON tree
            g_2 jsonWriter = new g_2();
            a0_2 adapter = gson.b(new s3.a_2(s_2[].class));
            // The three writer flags are saved here and restored in finally. The writer's settings
            // are therefore the same afterwards whether or not the adapter throws.
            boolean lenient = jsonWriter.l;
            jsonWriter.l = true;
            boolean htmlSafe = jsonWriter.m;
            jsonWriter.m = gson.f;
            boolean serializeNulls = jsonWriter.o;
            jsonWriter.o = false;
            try {
                adapter.c(jsonWriter, messages);
            } catch (IOException e) {
                throw new q_2(e);
            } catch (AssertionError e2) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e2.getMessage(), e2);
            } finally {
                jsonWriter.l = lenient;
                jsonWriter.m = htmlSafe;
                jsonWriter.o = serializeNulls;
            }
            p_2 jsonTree = jsonWriter.P();
            p_2 nullValue = r_2.h;
            members.put("messages", jsonTree == null ? nullValue : jsonTree);

            Double temperature = 0.7;
            // temperature is never null here, so 0.7 is always sent.
            members.put("temperature", temperature != null ? new t(temperature) : nullValue);
            String json = body.toString();
            f_2.r("toString(...)", json);

            Pattern pattern = g6.t.c;
            g6.t typeWithCharset = null;
            g6.t mediaType = null;
            try {
                mediaType = a2.m_2.p("application/json");
            } catch (IllegalArgumentException unused) {
            }
            Charset charset = x5.a_2.a;
            // If "application/json" fails to parse, mediaType stays null and the body carries no
            // media type. When the parsed type declares no charset, "; charset=utf-8" is appended
            // and parsed again.
            if (mediaType != null) {
                Charset declaredCharset = mediaType.a(null);
                if (declaredCharset == null) {
                    String withCharset = mediaType + "; charset=utf-8";
                    f_2.s("<this>", withCharset);
                    try {
                        typeWithCharset = a2.m_2.p(withCharset);
                    } catch (IllegalArgumentException unused) {
                    }
                    mediaType = typeWithCharset;
                } else {
                    charset = declaredCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            f_2.r("this as java.lang.String).getBytes(charset)", bytes);
            int length = bytes.length;
            // Checks offset 0 and count length against the array size before the body wraps the
            // bytes.
            h6.b_2.b(bytes.length, 0, length);
            y_2 requestBody = new y_2(length, 0, mediaType, bytes);

            x_2 requestBuilder = new x_2();
            requestBuilder.e("https://api.zhidouai.com/v1/chat/completions");
            g6.o_2 headers = requestBuilder.c;
            headers.getClass();
            a2.m_2.i("Authorization");
            String apiKey = "YOUR_API_KEY";
            a2.m_2.k(apiKey, "Authorization");
            headers.a("Authorization", apiKey);
            g6.o_2 headers1 = requestBuilder.c;
            headers1.getClass();
            a2.m_2.i("Content-Type");
            a2.m_2.k("application/json", "Content-Type");
            headers1.a("Content-Type", "application/json");
            requestBuilder.c("POST", requestBody);
            okhttp3.Request request = requestBuilder.a();
            v_2 httpClient = chatGptActivity.httpClient;
            httpClient.getClass();
            // The callback gets ChatResponseHandler, which was built with the output view, so
            // replies reach output only through it.
            new k6.i_2(httpClient, request, false).e(new ResponseCallback(0, chatResponseHandler));
        } else {
            Toast.makeText(chatGptActivity, "Please enter a message", 0).show();
        }
    }

}
