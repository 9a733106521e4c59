package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import static org.junit.Assert.assertEquals;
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
import java.nio.charset.StandardCharsets;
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
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted;

/**
 * Driving a taken order to its end: the driver's steps go out on the app's socket as the order
 * work and finish screens send them (Order.arrived, Order.underway, then Order.complete with
 * version 2.1 and the fare correction, the ride's track then uploaded), and the server's reply
 * to the completion posts BusOrderCompleted for that order, which closes the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStepsTest {

    private final Tls tls = new Tls();
    private MockWebServer server;
    private AppComponent container;
    private WSConnector connector;
    private volatile WebSocket serverSide;
    private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
    private final BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = tls.start();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                    frames.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        }));
        server.enqueue(new MockResponse());
        container = App.instance.container;
        container.getApiProvider().getCentralLoginHelper().setAPIUrl(List.of("localhost:" + server.getPort()));
        container.getSession().prefs.edit().putString("identity", "driver-7")
                .putString("secret", Base64.encodeToString("secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .commit();
        connector = container.getConnection().getWebSocket();
        container.getBus().register(this);
    }

    @Subscribe
    public void on(Object event) {
        posted.add(event);
    }

    @After
    public void tearDown() throws IOException {
        connector.disconnect();
        if (serverSide != null) serverSide.close(1001, null);
        tls.stop();
        App.instance.shutdown();
    }

    private void send(String json) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(serverSide.send(ByteString.of(buf.toByteArray())));
    }

    private JsonObject nextFrame(String method) throws InterruptedException {
        JsonObject frame = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull("no frame from the app", frame);
        assertEquals(method, frame.get("method").getAsString());
        return frame;
    }

    private <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : posted) {
                if (type.isInstance(e)) return type.cast(e);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the bus");
    }

    @Test
    public void stepsAreSentAndTheCompletionReplyEndsTheOrder() throws Exception {
        // The session logs in as DriverServicePresenter.startSession makes it.
        connector.connect();
        serverSide = opened.poll(5, TimeUnit.SECONDS);
        assertNotNull(serverSide);
        send("{\"jsonrpc\":\"2.0\",\"method\":\"onConnect\",\"params\":{\"ip\":\"127.0.0.1\"}}");
        send("{\"jsonrpc\":\"2.0\",\"id\":" + nextFrame("Session.time").get("id").getAsInt() + "}");
        send("{\"jsonrpc\":\"2.0\",\"id\":" + nextFrame("Session.auth").get("id").getAsInt() + "}");
        assertTrue(await(BusConnectionStateChanged.class).isConnecting);

        WSOrderArrived.request(301);
        assertEquals(301L, nextFrame("Order.arrived").getAsJsonObject("params").get("id").getAsLong());
        WSOrderUnderway.request(301);
        assertEquals(301L, nextFrame("Order.underway").getAsJsonObject("params").get("id").getAsLong());

        // As the finish screen's button sends it: the ride's time and the driver's correction.
        WSOrderComplete.request(new WSOrderComplete.Request.ParamsOrderComplete(
                301, List.of(), null, 600, new BigDecimal("50"), null, null, true));
        JsonObject complete = nextFrame("Order.complete");
        assertEquals("2.1", complete.get("version").getAsString());
        JsonObject params = complete.getAsJsonObject("params");
        assertEquals(301L, params.get("id").getAsLong());
        assertEquals(0, new BigDecimal("50").compareTo(params.get("costCorrection").getAsBigDecimal()));
        assertTrue(params.get("readyForPaymentStatus").getAsBoolean());
        assertTrue(params.getAsJsonObject("quanetro").has("ordinary"));

        send("{\"jsonrpc\":\"2.0\",\"id\":" + complete.get("id").getAsInt() + ",\"result\":true}");
        assertEquals(301L, await(BusOrderCompleted.class).getOrderId());
        // The completed order's track goes to the same stored server.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        RecordedRequest track = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no track upload", track);
        assertEquals("/track_collector.php", track.getPath());
    }
}
