/*
 * Turns the OkHttp outcome of a chat request into one line of text for its ChatResponseHandler.
 * That line is a network error, a non-2xx status with its body, an unreadable reply, or the
 * content of the first choice's message. Every path ends in a call to show.
 */
package app.translate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of the chat request (kind 0): hands the first choice's message content of a chat-completions
 * reply, or the error, to the ChatResponseHandler it was given.
 */
public final class ChatResponseCallback implements Callback {
    public final int kind;
    public final ChatResponseHandler handler;

    public ChatResponseCallback(int kind, ChatResponseHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        handler.show("Error: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is read once into text and closed by the try block. A missing body counts as an
        // empty string, so an error status then shows only its code, e.g. "Error: 401 ".
        try (ResponseBody body = response.body()) {
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                handler.show("Error: " + response.code() + " " + text);
                return;
            }
            // A reply with no choices array, an empty one, or a first choice lacking message or
            // content throws a runtime exception here or on the next lines, and the catch turns it
            // into an Error: line.
            JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
            JsonObject message = reply.getAsJsonArray("choices").get(0).getAsJsonObject().getAsJsonObject("message");
            handler.show(message.get("content").getAsString());
        } catch (IOException | RuntimeException e) {
            handler.show("Error: " + e.getMessage());
        }
    }
}
