// Backend stand-in: the reminder WebSocket the home screen connects to.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class Push extends WebSocketServer {
    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);

    Push(Backend backend) {
        // Binds to the loopback address on port 0, so the system picks a free port and only this
        // machine can connect, unlike a live reminder server that phones must reach at a known
        // address.
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    void begin() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Tells every socket of that user how many reminders are unread, if any. */
    void send(String uid) {
        for (WebSocket c : getConnections()) if (uid.equals(c.getAttachment())) count(c);
    }

    private void count(WebSocket c) {
        Store s = backend.store();
        int n;
        synchronized (backend) {
            Store.User u = s.user((String) c.getAttachment());
            n = u == null || "2".equals(u.remind) ? 0 : s.unread(u.id);
        }
        if (n > 0 && c.isOpen()) c.send("{\"body\":" + n + "}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject o;
        try {
            o = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = o.has("type") ? o.get("type").getAsString() : "";
        if (type.equals("login") && o.has("token")) {
            Store.User u;
            synchronized (backend) {
                u = backend.store().userByToken(o.get("token").getAsString());
            }
            if (u != null && (!o.has("uid") || u.id.equals(o.get("uid").getAsString()))) conn.setAttachment(u.id);
        } else if ((type.equals("subscribe") || type.equals("ping")) && conn.getAttachment() != null) {
            count(conn);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
