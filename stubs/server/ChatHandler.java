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
 * chat-completions request and answers in that shape with an echo of the last user message's content; a request
 * without an Authorization header gets 401, one without a user message 400, another method 405.
 */
final class ChatHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"/v1/chat/completions".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, error("Unknown path " + exchange.getRequestURI().getPath()));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("Method " + exchange.getRequestMethod() + " not allowed"));
            return;
        }
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, error("Missing Authorization header"));
            return;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String model = "gpt-3.5-turbo";
        String question = null;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (request.has("model")) model = request.get("model").getAsString();
            JsonArray messages = request.getAsJsonArray("messages");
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
        String answer = "Echo: " + question;
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", answer);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        int prompt = words(question);
        int completion = words(answer);
        usage.addProperty("prompt_tokens", prompt);
        usage.addProperty("completion_tokens", completion);
        usage.addProperty("total_tokens", prompt + completion);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", "chatcmpl-" + Integer.toHexString(body.hashCode()));
        reply.addProperty("object", "chat.completion");
        reply.addProperty("created", System.currentTimeMillis() / 1000);
        reply.addProperty("model", model);
        reply.add("choices", choices);
        reply.add("usage", usage);
        send(exchange, 200, reply);
    }

    private static int words(String text) {
        String trimmed = text.trim();
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    private static JsonObject error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("message", text);
        error.addProperty("type", "invalid_request_error");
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
