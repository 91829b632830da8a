package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the web stand-in (not the real service): api.zhidouai.com's POST /v1/chat/completions. It reads the
 * chat-completions request and answers with choices[0].message.content, an echo of the last user message's content;
 * a request without a user message gets 400.
 */
final class ChatHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String question = null;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonArray messages = request.getAsJsonArray("messages");
            // Each user message overwrites question, so only the last one is answered, and only by
            // echoing it back, whereas a real chat service generates its reply from the
            // conversation.
            for (JsonElement message : messages) {
                JsonObject m = message.getAsJsonObject();
                if ("user".equals(m.get("role").getAsString())) question = m.get("content").getAsString();
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("Invalid request body: " + e.getMessage()));
            return;
        }
        if (question == null) {
            send(exchange, 400, error("No user message in messages"));
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("content", "Echo: " + question);
        JsonObject choice = new JsonObject();
        choice.add("message", message);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject reply = new JsonObject();
        reply.add("choices", choices);
        send(exchange, 200, reply);
    }

    private static JsonObject error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("message", text);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
