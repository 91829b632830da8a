package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the web stand-in (not the real service): translate.appworlds.cn's ?text=&from=&to=. It translates
 * between Chinese (zh-CN) and English (en) word by word with a small table (words it does not know stay as they
 * are; "auto" picks the source by whether the text holds Chinese characters; the same language on both sides
 * gives the text back) and answers {"code":200,"data":...,"msg":...}; any other pair gets code 300 with a msg
 * saying why.
 */
final class TranslateHandler implements HttpHandler {
    private static final Map<String, String> EN_ZH = new LinkedHashMap<>();
    private static final Map<String, String> ZH_EN = new HashMap<>();

    static {
        String[][] words = {{"hello", "你好"}, {"world", "世界"}, {"good", "好"}, {"morning", "早上"}, {"thanks", "谢谢"},
                {"i", "我"}, {"you", "你"}, {"love", "爱"}, {"cat", "猫"}, {"dog", "狗"}, {"apple", "苹果"}, {"book", "书"},
                {"water", "水"}, {"friend", "朋友"}, {"translate", "翻译"}};
        for (String[] pair : words) {
            EN_ZH.put(pair[0], pair[1]);
            ZH_EN.put(pair[1], pair[0]);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String text = query.getOrDefault("text", "");
        String from = query.getOrDefault("from", "auto");
        String to = query.getOrDefault("to", "");
        if ("auto".equals(from)) from = text.codePoints().anyMatch(TranslateHandler::isChinese) ? "zh-CN" : "en";
        JsonObject reply = new JsonObject();
        if (from.equals(to) || ("zh-CN".equals(from) && "en".equals(to)) || ("en".equals(from) && "zh-CN".equals(to))) {
            String data = from.equals(to) ? text : "en".equals(from) ? toChinese(text) : toEnglish(text);
            reply.addProperty("code", 200);
            reply.addProperty("data", data);
            reply.addProperty("msg", "success");
        } else {
            reply.addProperty("code", 300);
            reply.addProperty("msg", "不支持的语言: " + from + " -> " + to);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isChinese(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    /** Each run of letters looked up in the table (known words lose the spaces between them). */
    private static String toChinese(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int end = i;
            while (end < text.length() && Character.isLetter(text.charAt(end))) end++;
            if (end == i) {
                char c = text.charAt(i++);
                boolean between = c == ' ' && out.length() > 0 && isChinese(out.codePointBefore(out.length()))
                        && i < text.length() && Character.isLetter(text.charAt(i));
                if (!between) out.append(c);
                continue;
            }
            String word = text.substring(i, end);
            out.append(EN_ZH.getOrDefault(word.toLowerCase(), word));
            i = end;
        }
        return out.toString();
    }

    /** The longest table entry at each place, words joined by spaces. */
    private static String toEnglish(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String match = null;
            for (int end = text.length(); end > i && match == null; end--) {
                if (ZH_EN.containsKey(text.substring(i, end))) match = text.substring(i, end);
            }
            if (match == null) {
                out.append(text.charAt(i++));
                continue;
            }
            if (out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1))) out.append(' ');
            out.append(ZH_EN.get(match));
            i += match.length();
        }
        return out.toString();
    }
}
