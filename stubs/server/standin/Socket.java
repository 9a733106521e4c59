/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): one driver's main web
 * socket, JSON-RPC 2.0 in gzipped binary frames, answered from State. Not the app's code.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class Socket extends WebSocketListener {
    /** The code the app handles as a refused identity (WSSessionAuth: -10010). */
    static final int INVALID_IDENTITY = -10010;
    static final Gson GSON = new Gson();

    final ServerStandIn server;
    final State state;
    private final AtomicInteger ids = new AtomicInteger(1_000_000);
    private volatile WebSocket socket;
    /** The signed-in driver, after Session.auth. */
    volatile State.Driver driver;

    Socket(ServerStandIn server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        server.sessions.add(this);
        JsonObject params = new JsonObject();
        params.addProperty("ip", "127.0.0.1");
        event("onConnect", params);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        onMessage(webSocket, gunzip(bytes));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if (!frame.has("method")) return; // a reply of the app's: nothing waits for one
        String method = frame.get("method").getAsString();
        JsonElement id = frame.get("id");
        JsonObject params = frame.has("params") && frame.get("params").isJsonObject() ? frame.getAsJsonObject("params") : new JsonObject();
        try {
            handle(method, id, params);
        } catch (RuntimeException e) {
            ServerStandIn.log("socket " + method + " failed: " + e);
            error(id, -32603, e.toString());
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        server.sessions.remove(this);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        server.sessions.remove(this);
    }

    void close() {
        if (socket != null) socket.close(1001, null);
    }

    private void handle(String method, JsonElement id, JsonObject params) {
        if (method.equals("Session.time")) {
            JsonObject result = new JsonObject();
            result.addProperty("time", java.time.OffsetDateTime.now().toString());
            reply(id, result);
            return;
        }
        if (method.equals("Session.auth")) {
            auth(id, params);
            return;
        }
        if (driver == null) {
            error(id, -32600, "not signed in");
            return;
        }
        ServerStandIn.log("socket " + method + " " + params);
        error(id, -32601, "method not found: " + method);
    }

    /** Session.auth: the HMAC over PIN (empty for a worker), datetime and nonce under the secret. */
    private void auth(JsonElement id, JsonObject params) {
        JsonObject mac = params.getAsJsonObject("mac");
        State.Driver d = state.driver(mac.get("identity").getAsString());
        String owner = params.has("owner") ? params.get("owner").getAsString() : "worker";
        String pin = "car".equals(owner) && d != null ? d.pin : "";
        if (d == null || !signature(d.secret, pin + mac.get("datetime").getAsString() + mac.get("nonce").getAsString())
                .equals(mac.get("signature").getAsString())) {
            ServerStandIn.log("Session.auth refused for " + mac.get("identity"));
            error(id, INVALID_IDENTITY, "invalid identity");
            return;
        }
        driver = d;
        ServerStandIn.log("Session.auth " + d.identity + " (" + owner + ")");
        reply(id, authResult(d));
    }

    JsonObject authResult(State.Driver d) {
        JsonObject result = new JsonObject();
        JsonObject employee = new JsonObject();
        employee.addProperty("id", d.id);
        employee.addProperty("lastName", d.lastName);
        employee.addProperty("firstName", d.firstName);
        employee.addProperty("middleName", d.middleName);
        result.add("employee", employee);
        JsonObject department = new JsonObject();
        department.addProperty("callSign", String.valueOf(d.callsign));
        department.add("cars", d.cars);
        com.google.gson.JsonArray departments = new com.google.gson.JsonArray();
        departments.add(department);
        result.add("departments", departments);
        if (d.onShift) {
            JsonObject shift = new JsonObject();
            shift.addProperty("callSign", String.valueOf(d.callsign));
            shift.addProperty("carId", d.carId);
            result.add("shift", shift);
        }
        result.add("contacts", state.seed.get("contacts"));
        return result;
    }

    static String signature(String base64Secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Secret), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- State changes the app is told of. ---

    void balanceChanged() {
    }

    void planActivated(long planId) {
    }

    // --- Frames. ---

    void reply(JsonElement id, JsonElement result) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.add("id", id);
        if (result != null) frame.add("result", result);
        send(frame);
    }

    void error(JsonElement id, int code, String message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.add("id", id);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        frame.add("error", error);
        send(frame);
    }

    /** An event: a frame with a method and no id. */
    void event(String method, JsonElement params) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        frame.addProperty("method", method);
        if (params != null) frame.add("params", params);
        send(frame);
    }

    private void send(JsonObject frame) {
        WebSocket s = socket;
        if (s != null) s.send(gzip(frame.toString()));
    }

    static ByteString gzip(String text) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteString.of(buf.toByteArray());
    }

    static String gunzip(ByteString bytes) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
