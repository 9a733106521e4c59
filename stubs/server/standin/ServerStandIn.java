/*
 * Stand-in for the organisation's taxi server and the central connection lookup, which no registry
 * serves and which are not here. Not the app's code: a local HTTPS server (OkHttp's MockWebServer,
 * its certificate trusted through Tls) that answers from its own state in memory (State, seeded
 * from stubs/server/seed.json): the central lookup, the REST API (Rest), the JSON-RPC web socket
 * (Socket) and the order chat socket (ChatSocket). It prints what a dispatcher would see (codes it
 * "sends", orders it offers) as lines starting with "[server]".
 */
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ServerStandIn {
    /** The system property that AppConfig reads for its central servers. */
    public static final String CENTRAL_PROPERTY = "driverapp.central";
    static final String CENTRAL_PATH = "/api/driver/app/1.0/settings/connection";
    static final String SOCKET_PATH = "/api/driver-app/1.0/websocket";

    private final Tls tls = new Tls();
    public final MockWebServer http = tls.server;
    public final State state;
    public final Rest rest;
    /** The open main-socket sessions. */
    public final List<Socket> sessions = new CopyOnWriteArrayList<>();

    public ServerStandIn() {
        state = State.seeded(this);
        rest = new Rest(this);
    }

    /** Starts the server on localhost and points the app's central servers at it. */
    public ServerStandIn start() throws Exception {
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ServerStandIn.this.dispatch(request);
            }
        });
        tls.start();
        System.setProperty(CENTRAL_PROPERTY, url());
        log("listening at " + url());
        return this;
    }

    public void stop() throws Exception {
        for (Socket s : sessions) s.close();
        for (ChatSocket c : state.chatSockets) c.close();
        tls.stop();
        System.clearProperty(CENTRAL_PROPERTY);
    }

    /** https://localhost:PORT */
    public String url() {
        return "https://localhost:" + http.getPort();
    }

    /** host:port, as the server list names the organisation server. */
    public String host() {
        return "localhost:" + http.getPort();
    }

    MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            if (path.equals(CENTRAL_PATH)) return central(request);
            if (path.equals(SOCKET_PATH)) return new MockResponse().withWebSocketUpgrade(new Socket(this));
            if (path.startsWith(ChatSocket.PATH)) return new MockResponse().withWebSocketUpgrade(new ChatSocket(this, path));
            return rest.handle(request);
        } catch (RuntimeException e) {
            log("error on " + request.getMethod() + " " + path + ": " + e);
            return Rest.json(500, "{\"error\":{\"code\":-32603,\"message\":\"" + e + "\"}}");
        }
    }

    /** The central lookup: by app id (the organisation's package) or by organisation code. */
    private MockResponse central(RecordedRequest request) {
        String appId = request.getRequestUrl().queryParameter("appId");
        String orgCode = request.getRequestUrl().queryParameter("orgCode");
        boolean known = appId != null ? state.organisationPackages().contains(appId)
                : orgCode != null && orgCode.equals(state.organisationCode());
        log("central lookup " + (appId != null ? "appId=" + appId : "orgCode=" + orgCode) + (known ? "" : ": unknown"));
        if (!known) return Rest.json(200, "{\"urls\":[]}");
        return Rest.json(200, "{\"urls\":[{\"url\":\"" + host() + "\",\"prio\":1}]}");
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }
}
