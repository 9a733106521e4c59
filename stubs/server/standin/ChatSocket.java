/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): the order chat's web
 * socket, at the path that the Chat.join event gives. Not the app's code.
 */
package standin;

import okhttp3.WebSocketListener;

public final class ChatSocket extends WebSocketListener {
    static final String PATH = "/api/driver-app/1.0/chat/";

    final ServerStandIn server;
    final String path;

    ChatSocket(ServerStandIn server, String path) {
        this.server = server;
        this.path = path;
    }
}
