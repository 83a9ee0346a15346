// Backend stand-in: per-request helpers (parameters, token, paging, JSON and HTML replies).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Http {
    interface Handler {
        Object handle(Http h);
    }

    static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    final Store s;
    final Map<String, String> params = new HashMap<>();
    final String base;
    final Store.User user;

    Http(Store s, HttpExchange ex, byte[] body) {
        this.s = s;
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        user = s.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
    }

    private void parse(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            try {
                params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
    }

    /** Parameter value, or null when missing, empty or the text "null". */
    String p(String name) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    String p(String name, String def) {
        String v = p(name);
        return v != null ? v : def;
    }

    String img() {
        return base + "/data/upload/";
    }

    /** The ids in a JSON list like ["3","5"] (or a single id). */
    List<String> ids(String name) {
        List<String> out = new ArrayList<>();
        String v = p(name);
        if (v == null) return out;
        Matcher m = Pattern.compile("\\d+").matcher(v);
        while (m.find()) out.add(m.group());
        return out;
    }

    <T> List<T> page(List<T> all) {
        int page = Math.max(1, num(p("page", "1")));
        String c = p("count", p("rows"));
        if (c == null) return page == 1 ? all : new ArrayList<T>();
        int count = Math.max(1, num(c));
        int from = (page - 1) * count;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Text sent Base64-encoded by the app, decoded; anything else unchanged. */
    static String text(String v) {
        if (v == null) return null;
        try {
            byte[] b = Base64.getDecoder().decode(v);
            String t = new String(b, StandardCharsets.UTF_8);
            if (Base64.getEncoder().encodeToString(t.getBytes(StandardCharsets.UTF_8)).equals(v)) return t;
        } catch (IllegalArgumentException ignored) {
        }
        return v;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject msg(int success, String msg) {
        return obj("success", success, "msg", msg);
    }

    static JsonObject login() {
        return msg(0, "请先登录");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
