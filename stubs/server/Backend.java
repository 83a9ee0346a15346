// Backend stand-in: the app's HTTP server (and its reminder socket) on 127.0.0.1.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {
    private final HttpServer http;
    private final Push push;
    private final Map<String, Http.Handler> routes = new HashMap<>();
    private Store store;

    private Backend(int port) throws IOException {
        store = Store.load(this);
        AccountApi.routes(routes);
        FeedApi.routes(routes);
        PublishApi.routes(routes);
        MapApi.routes(routes);
        FindApi.routes(routes);
        MineApi.routes(routes);
        ChatApi.routes(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        push = new Push(this);
        push.begin();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return push.getPort();
    }

    public synchronized void reset() {
        store = Store.load(this);
    }

    public synchronized String lastCode(String phone) {
        return store.codes.get(phone);
    }

    public void stop() {
        http.stop(0);
        try {
            push.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    synchronized Store store() {
        return store;
    }

    void notify(String uid) {
        push.send(uid);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String lp = path.toLowerCase();
            Object out;
            synchronized (this) {
                if (lp.startsWith("/data/upload/")) {
                    out = PublishApi.file(store, path.substring(13));
                } else if (lp.equals("/qiniu/upload")) {
                    Http h = new Http(store, ex, new byte[0]);
                    out = PublishApi.upload(store, h.p("key"), h.p("token"), body);
                } else {
                    Http h = new Http(store, ex, body);
                    String key = lp.equals("/index.php") ? h.p("m", "").toLowerCase() + "/" + h.p("a", "").toLowerCase() : lp;
                    Http.Handler r = routes.get(key);
                    out = r != null ? r.handle(h) : new Http.Reply(404, Http.msg(0, "unknown"));
                }
            }
            int status = 200;
            if (out instanceof Http.Reply) {
                status = ((Http.Reply) out).status;
                out = ((Http.Reply) out).body;
            }
            byte[] bytes;
            String type;
            if (out instanceof byte[]) {
                bytes = (byte[]) out;
                type = "image/png";
            } else {
                bytes = out.toString().getBytes(StandardCharsets.UTF_8);
                type = out instanceof JsonElement ? "application/json; charset=utf-8" : "text/html; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("http://127.0.0.1:" + b.port() + "  ws://127.0.0.1:" + b.socketPort() + "/");
    }
}
