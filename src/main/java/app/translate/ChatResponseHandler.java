package app.translate;

import android.widget.TextView;

import com.lantedor.toolkit.activity.ChatGptActivity;

/** Shows a chat reply, or its error, in the output view on the main thread (kind 3: the chat reply). */
public final class ChatResponseHandler {
    public final ChatGptActivity activity;
    public final int kind;
    public final TextView output;

    public ChatResponseHandler(ChatGptActivity activity, int kind, TextView output) {
        this.activity = activity;
        this.kind = kind;
        this.output = output;
    }

    public final void show(String text) {
        activity.runOnUiThread(() -> output.setText(text));
    }
}
