/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): the order chat's web
 * socket, at the path that the Chat.join event gives. Not the app's code.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ChatSocket extends WebSocketListener {
    static final String PATH = "/api/driver-app/1.0/chat/";

    final ServerStandIn server;
    final String path;

    /** Message ids, shared by every chat. */
    private static final AtomicInteger MESSAGE_IDS = new AtomicInteger(1);

    final State state;
    /** The order whose chat this is: the path's last part. */
    final long orderId;
    private volatile WebSocket socket;

    ChatSocket(ServerStandIn server, String path) {
        this.server = server;
        this.path = path;
        this.state = server.state;
        this.orderId = Long.parseLong(path.substring(PATH.length()).replaceAll("[^0-9].*$", ""));
    }

    /** The chat's path for an order, as Order.chat and Chat.join give it. */
    static String path(long orderId) {
        return PATH + orderId;
    }

    /** Records a message in the order's chat; returns it (chat Message shape). */
    static JsonObject record(State state, long orderId, String source, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", MESSAGE_IDS.getAndIncrement());
        m.addProperty("source", source);
        m.addProperty("text", text);
        m.addProperty("createdAt", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        state.chats.computeIfAbsent(orderId, k -> new CopyOnWriteArrayList<>()).add(m);
        return m;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        state.chatSockets.add(this);
        ServerStandIn.log("chat order " + orderId + ": driver joined");
        // The history so far.
        JsonObject params = new JsonObject();
        JsonArray messages = new JsonArray();
        for (JsonObject m : state.chats.getOrDefault(orderId, List.of())) messages.add(m);
        params.add("messages", messages);
        send(null, "chat.messagesFound", params);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String method = frame.has("method") && !frame.get("method").isJsonNull() ? frame.get("method").getAsString() : "";
        JsonObject params = frame.has("params") && frame.get("params").isJsonObject() ? frame.getAsJsonObject("params") : new JsonObject();
        switch (method) {
            case "chat.sendMessage": {
                String said = params.has("text") ? params.get("text").getAsString() : "";
                JsonObject m = record(state, orderId, "Driver", said);
                ServerStandIn.log("chat order " + orderId + " driver: " + said);
                JsonObject sent = new JsonObject();
                sent.addProperty("messageId", m.get("id").getAsInt());
                send(frame.get("id"), "chat.messageSent", sent);
                break;
            }
            case "chat.readMessages":
                ServerStandIn.log("chat order " + orderId + ": driver read " + params.get("ids"));
                break;
            default: {
                JsonObject error = new JsonObject();
                error.addProperty("code", -32601);
                error.addProperty("message", "method not found: " + method);
                JsonObject reply = new JsonObject();
                reply.addProperty("jsonrpc", "2.0");
                reply.add("error", error);
                if (socket != null) socket.send(reply.toString());
            }
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        state.chatSockets.remove(this);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        state.chatSockets.remove(this);
    }

    /** Ends the chat from the server's side, as when the server stops. */
    void close() {
        WebSocket s = socket;
        if (s != null) s.close(1001, null);
    }

    /** A message of the client's (or a dispatcher's) reaches the driver. */
    void received(JsonObject message) {
        JsonObject params = new JsonObject();
        params.add("message", message);
        send(null, "chat.messageReceived", params);
    }

    private void send(com.google.gson.JsonElement id, String method, JsonObject params) {
        JsonObject frame = new JsonObject();
        frame.addProperty("jsonrpc", "2.0");
        if (id != null) frame.add("id", id);
        frame.addProperty("method", method);
        frame.add("params", params);
        WebSocket s = socket;
        if (s != null) s.send(frame.toString());
    }
}
