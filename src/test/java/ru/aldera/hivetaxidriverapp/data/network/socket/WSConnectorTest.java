/*
 * Tests WSConnector against a local MockWebServer over TLS playing the socket server. setUp points
 * the app's stored server list at the mock, stores an identity and secret, and registers a
 * Recorder on the app's bus. Each test then plays the server's half by hand. serverListener queues
 * the server-side WebSocket on open, and every incoming frame as gunzipped JSON. send gzips a
 * reply, and await runs the main looper until a bus event comes. answerLogin keeps the order the
 * app expects: onConnect, then a reply to Session.time, then one to Session.auth, after which the
 * session is ready. One upgrade response must be queued for each connection a test expects.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wiring.AppComponent;
import ru.aldera.hivetaxidriverapp.App;
import standin.Tls;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusRouteCannotBeCalculated;
import ru.aldera.hivetaxidriverapp.domain.bus.BusServerError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError;

/**
 * The socket session: the WSConnector of the App's container connects to the stored server (here a
 * local MockWebServer over TLS), answers "onConnect" with Session.time and then Session.auth as
 * gzipped JSON-RPC frames, and becomes ready on the auth reply; replies are routed by id to their
 * handler, events by "method", server errors by code to their bus events; a lost session
 * reconnects to the next stored host.
 */
@RunWith(RobolectricTestRunner.class)
public class WSConnectorTest {

    /**
     * Supplies the MockWebServer in setUp and stops it in tearDown.
     */
    private final Tls tls = new Tls();
    private MockWebServer server;
    private AppComponent container;
    private WSConnector connector;
    /**
     * Set in answerLogin and used by send and tearDown; it stays null if no connection was
     * answered.
     */
    private volatile WebSocket serverSide;
    /**
     * Filled on OkHttp's callback threads and polled by the test thread, hence the blocking queues
     * with timeouts.
     */
    private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
    private final BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
    /** The server's side of each upgraded connection. */
    private final WebSocketListener serverListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            opened.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // The app's frames are binary gzipped JSON. A text frame would go to the String
            // onMessage, which is not overridden here, and be ignored.
            frames.add(JsonParser.parseString(gunzip(bytes)).getAsJsonObject());
        }
    };
    private final Recorder events = new Recorder();

    /** Collects every event posted on the app's bus. */
    public static final class Recorder {
        /**
         * CopyOnWriteArrayList, so await and posted can iterate while new events are added without
         * a ConcurrentModificationException.
         */
        final List<Object> posted = new CopyOnWriteArrayList<>();

        /**
         * A subscriber on Object receives every event type, because Otto dispatches to handlers of
         * an event's supertypes.
         */
        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = tls.start();
        // This covers the first connection; the reconnect test queues a second.
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverListener));

        container = App.instance.container;
        // The stored server list the app connects to, saved as the central lookup saves it.
        container.getApiProvider().getCentralLoginHelper().setAPIUrl(List.of("localhost:" + server.getPort()));
        // driver-7 is the identity answerLogin checks in Session.auth's mac. The secret is stored
        // Base64 without line breaks, and commit writes synchronously, so both values are in place
        // before any connect.
        container.getSession().prefs.edit().putString("identity", "driver-7")
                .putString("secret", Base64.encodeToString("secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .commit();
        connector = container.getConnection().getWebSocket();
        container.getBus().register(events);
    }

    @After
    public void tearDown() throws IOException {
        connector.disconnect();
        if (serverSide != null) serverSide.close(1001, null);
        tls.stop();
    }

    private static String gunzip(ByteString bytes) {
        // Turns an IOException into an AssertionError, since the listener's onMessage cannot throw
        // checked exceptions.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a frame as the server does: gzipped JSON in a binary frame. */
    private void send(String json) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // OkHttp's send returns false when the socket is closing or its outgoing queue is full;
        // the assertion fails the test at once then.
        assertTrue(serverSide.send(ByteString.of(buf.toByteArray())));
    }

    private JsonObject nextFrame() throws InterruptedException {
        // Waits up to 5 s and fails with a message rather than returning null.
        JsonObject frame = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull("no frame from the app", frame);
        return frame;
    }

    /** Runs the main looper (where the bus delivers) until an event of the type has come. */
    private <T> T await(Class<T> type) throws InterruptedException {
        // Checks every event posted so far, including those from before the call, so tests clear
        // events.posted where an older event would match. Each round idles the main looper and
        // sleeps 10 ms, for up to 5 s in all.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events.posted) {
                if (type.isInstance(e)) return type.cast(e);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the bus");
    }

    private boolean posted(Class<?> type) {
        for (Object e : events.posted) {
            if (type.isInstance(e)) return true;
        }
        return false;
    }

    /** Connects as DriverServicePresenter.startSession does and runs the server's side of the login. */
    private void login() throws Exception {
        connector.connect();
        answerLogin();
    }

    /** The server's side of a login on the next connection; returns the upgrade request. */
    private RecordedRequest answerLogin() throws Exception {
        // The first recorded request is the HTTP upgrade; its path is the app's socket endpoint.
        RecordedRequest upgrade = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no connection from the app", upgrade);
        assertEquals("/api/driver-app/1.0/websocket", upgrade.getPath());
        serverSide = opened.poll(5, TimeUnit.SECONDS);
        assertNotNull(serverSide);
        // Idles the looper and clears earlier events, so the connection state checked below can
        // only come from this login.
        shadowOf(Looper.getMainLooper()).idle();
        events.posted.clear();

        send("{\"jsonrpc\":\"2.0\",\"method\":\"onConnect\",\"params\":{\"ip\":\"127.0.0.1\"}}");
        JsonObject time = nextFrame();
        assertEquals("Session.time", time.get("method").getAsString());
        // A reply echoes the request's id with no result, after which the app's next frame must be
        // Session.auth.
        send("{\"jsonrpc\":\"2.0\",\"id\":" + time.get("id").getAsInt() + "}");

        JsonObject auth = nextFrame();
        assertEquals("Session.auth", auth.get("method").getAsString());
        assertEquals("driver-7", auth.getAsJsonObject("params").getAsJsonObject("mac").get("identity").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        // Before the auth reply no BusConnectionStateChanged may have been posted.
        assertFalse(posted(BusConnectionStateChanged.class));

        send("{\"jsonrpc\":\"2.0\",\"id\":" + auth.get("id").getAsInt() + "}");
        // The auth reply posts the event with isConnecting true; a lost session posts it with
        // false.
        assertTrue(await(BusConnectionStateChanged.class).isConnecting);
        return upgrade;
    }

    @Test
    public void authReplyMakesTheSessionReady() throws Exception {
        login();
    }

    @Test
    public void repliesAreRoutedByIdAndEventsByMethod() throws Exception {
        // Before the session is ready an ordinary request is not sent: the first frame is Session.time.
        connector.connect();
        // login then asserts that the first frame is Session.time, so a request sent this early
        // would fail it.
        WSAccountGetBalance.request();
        login();

        WSAccountGetBalance.request();
        JsonObject balance = nextFrame();
        assertEquals("Account.getBalance", balance.get("method").getAsString());
        send("{\"jsonrpc\":\"2.0\",\"id\":" + balance.get("id").getAsInt() + ",\"result\":12.5}");
        // compareTo instead of equals, so 12.5 still matches if the app's BigDecimal has another
        // scale, e.g. 12.50.
        assertEquals(0, new BigDecimal("12.5").compareTo(await(BusDriverBalanceChanged.class).getDriverBalance()));
        assertEquals(0, new BigDecimal("12.5").compareTo(container.getDriverState().balance));

        // An event has no id and is routed by its method to the shift handler, which sets carId.
        send("{\"jsonrpc\":\"2.0\",\"method\":\"onShiftStarted\",\"params\":{\"carId\":7}}");
        await(BusShiftStarted.class);
        assertEquals(7L, container.getDriverState().carId);
    }

    @Test
    public void lostSessionReconnectsToTheNextStoredHost() throws Exception {
        CentralLoginHelper hosts = container.getApiProvider().getCentralLoginHelper();
        // Both names reach the same mock, so only the Host header shows which stored host was
        // used: localhost first, then 127.0.0.1.
        hosts.setAPIUrl(List.of("localhost:" + server.getPort(), "127.0.0.1:" + server.getPort()));
        // A second upgrade response for the reconnect.
        server.enqueue(new MockResponse().withWebSocketUpgrade(serverListener));
        login();

        events.posted.clear();
        // 1001 is the WebSocket "going away" close code; the reason text is free.
        serverSide.close(1001, "restart");
        assertFalse(await(BusConnectionStateChanged.class).isConnecting);
        // The first retry waits 250 ms on the main looper, then goes to the next stored host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        RecordedRequest again = answerLogin();
        // The Host header carries the port as well as the name.
        assertEquals("127.0.0.1:" + server.getPort(), again.getHeader("Host"));
    }

    @Test
    public void failedFirstConnectionRetriesTheNextStoredHost() throws Exception {
        int refusingPort;
        // Binds port 0 to get a free port, then closes it, so nothing listens there when the app
        // connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            refusingPort = closed.getLocalPort();
        }
        container.getApiProvider().getCentralLoginHelper()
                .setAPIUrl(List.of("localhost:" + refusingPort, "127.0.0.1:" + server.getPort()));
        connector.connect();
        // The first host refuses before any auth reply; the session retries as a lost one does.
        assertFalse(await(BusConnectionStateChanged.class).isConnecting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // No extra upgrade is queued: the refused host never reached the mock, so setUp's single
        // upgrade serves the retry.
        assertEquals("127.0.0.1:" + server.getPort(), answerLogin().getHeader("Host"));
    }

    /** Replies a pending Account.getBalance with an error object. */
    private void replyError(String error) throws Exception {
        // Each call sends a fresh request, so every error answers its own id.
        WSAccountGetBalance.request();
        JsonObject request = nextFrame();
        assertEquals("Account.getBalance", request.get("method").getAsString());
        send("{\"jsonrpc\":\"2.0\",\"id\":" + request.get("id").getAsInt() + ",\"error\":" + error + "}");
    }

    @Test
    public void serverErrorsAreRoutedByCode() throws Exception {
        login();

        replyError("{\"code\":-32599,\"message\":\"taken by another driver\"}");
        assertEquals("taken by another driver", await(BusTakeOrderError.class).message);

        replyError("{\"code\":-40501,\"message\":\"no route\"}");
        assertEquals("no route", await(BusRouteCannotBeCalculated.class).message);

        // -40923 without data posts nothing; the generic error after it shows it was handled.
        replyError("{\"code\":-40923,\"message\":\"shift\"}");
        replyError("{\"code\":-1,\"message\":\"other\"}");
        assertEquals(-1, await(BusServerError.class).serverError.code);
        assertFalse(posted(BusShiftBeginError.class));

        // With data the same code posts BusShiftBeginError, carrying the message and the data as
        // given.
        replyError("{\"code\":-40923,\"message\":\"shift\",\"data\":{\"reason\":\"debt\"}}");
        BusShiftBeginError shift = await(BusShiftBeginError.class);
        assertEquals("shift", shift.message);
        assertEquals("debt", shift.data.getAsJsonObject().get("reason").getAsString());
    }
}
