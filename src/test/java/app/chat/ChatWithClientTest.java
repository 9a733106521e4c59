package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chat.model.ChatMessage;
import app.chat.model.MessageStatus;
import app.chat.model.MessageType;
import app.common.ComponentOwner;
import app.ui.binding.ViewChatBinding;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestFirebase;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter;
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * The chat with the client of an order: a chat push opens the chat screen, which connects to the
 * chat socket named in the push; a message the server sends shows up in the chat, a message the
 * driver types goes to the server and is marked delivered when the server acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithClientTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> fromApp = new LinkedBlockingQueue<>();
    private volatile WebSocket serverSide;
    private ChatRouter router;

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                fromApp.add(text);
            }
        }));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        // Ends the session the way the app does on exit, so the next test starts without one.
        App.instance.shutdown();
        if (serverSide != null) serverSide.close(1000, null);
        server.shutdown();
    }

    /** A chat push for order 42 opens the chat, which connects to the server named in it. */
    private ChatInteractor openChat() throws Exception {
        TestFirebase.init();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE).edit()
                .putString("identity", "driver-1").putString("secret", "s3cret").commit();
        // The session runs, as after the start screen: the driver service is up.
        App.instance.container.networkService().getCentralLoginHelper().setOrganizationPackage(context.getPackageName());
        Robolectric.buildService(DriverService.class).create();
        String chatUrl = "ws://" + server.getHostName() + ":" + server.getPort() + "/chat/order-42";
        Intent push = new Intent(context, MainActivity.class).setAction("ACTION_SHOW_CHAT")
                .putExtra("orderId", 42L).putExtra("chatConnectionUrl", chatUrl);

        Robolectric.buildActivity(MainActivity.class, push).setup();
        ShadowLooper.idleMainLooper();

        for (ComponentOwner owner : Navigation.INSTANCE.getStack()) {
            if (owner instanceof ChatRouter) router = (ChatRouter) owner;
        }
        assertNotNull("the chat screen is open", router);
        ChatInteractor chat = (ChatInteractor) router.getViewModel();
        assertEquals(42L, chat.getChatId());
        assertEquals("/chat/order-42", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitFor(() -> serverSide != null && chat.getChatConnector().isConnectionOpened());
        return chat;
    }

    @Test
    public void messagesGoBothWays() throws Exception {
        ChatInteractor chat = openChat();

        // The client writes: the message is parsed by the chat's Moshi set-up and listed.
        serverSide.send("{\"jsonrpc\":\"2.0\",\"method\":\"chat.messageReceived\",\"params\":{\"message\":"
                + "{\"id\":7,\"source\":\"Passenger\",\"text\":\"I am at the entrance\",\"createdAt\":\"2026-12-14T09:30:00\"}}}");
        waitFor(() -> chat.getMessagesState().getValue().size() == 1);
        ChatMessage received = chat.getMessagesState().getValue().get(0);
        assertEquals(7L, received.getId());
        assertEquals(MessageType.Client, received.getType());
        assertEquals("I am at the entrance", received.getText());
        assertEquals("09:30", received.getTime());

        // The driver answers from the chat screen.
        ViewChatBinding binding = ((ChatView) router.getCurrentView()).binding;
        binding.messageInput.setText("Coming");
        binding.sendButton.performClick();
        String sent = fromApp.poll(5, TimeUnit.SECONDS);
        assertNotNull("the app sends the message", sent);
        JSONObject request = new JSONObject(sent);
        assertEquals("chat.sendMessage", request.getString("method"));
        assertEquals("Coming", request.getJSONObject("params").getString("text"));
        List<ChatMessage> listed = chat.getMessagesState().getValue();
        assertEquals(2, listed.size());
        ChatMessage mine = listed.get(1);
        assertEquals(request.getLong("id"), mine.getId());
        assertEquals(MessageType.Driver, mine.getType());
        assertEquals(MessageStatus.Delivering, mine.getStatus());

        // The server acknowledges under the same id and gives the message its own id.
        serverSide.send("{\"jsonrpc\":\"2.0\",\"id\":" + request.getLong("id")
                + ",\"method\":\"chat.messageSent\",\"params\":{\"messageId\":8}}");
        waitFor(() -> chat.getMessagesState().getValue().get(1).getId() == 8L);
        assertEquals(MessageStatus.Delivered, chat.getMessagesState().getValue().get(1).getStatus());
    }

    /**
     * The history the server finds is listed once per message id, with each sender's kind; a
     * client message on screen is reported read; a reply the chat cannot read empties the list.
     */
    @Test
    public void historyReadReceiptsAndFailure() throws Exception {
        ChatInteractor chat = openChat();
        String history = "{\"jsonrpc\":\"2.0\",\"method\":\"chat.messagesFound\",\"params\":{\"messages\":["
                + "{\"id\":1,\"source\":\"Driver\",\"text\":\"Hello\",\"createdAt\":\"2026-12-14T09:00:00\"},"
                + "{\"id\":2,\"source\":\"Dispatcher\",\"text\":\"Order changed\",\"createdAt\":\"2026-12-14T09:01:00\"}]}}";
        serverSide.send(history);
        waitFor(() -> chat.getMessagesState().getValue().size() == 2);
        serverSide.send(history.replace("\"id\":1,\"source\":\"Driver\"", "\"id\":3,\"source\":\"Passenger\""));
        waitFor(() -> chat.getMessagesState().getValue().size() == 3);
        List<ChatMessage> listed = chat.getMessagesState().getValue();
        assertEquals(MessageType.Driver, listed.get(0).getType());
        assertEquals(MessageType.System, listed.get(1).getType());
        assertEquals(3L, listed.get(2).getId());
        assertEquals(MessageType.Client, listed.get(2).getType());

        // The client's message is shown, and after the debounce its id goes back as read.
        ChatView view = (ChatView) router.getCurrentView();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String read = fromApp.poll(5, TimeUnit.SECONDS);
        assertNotNull("the app reports the read message", read);
        JSONObject readRequest = new JSONObject(read);
        assertEquals("chat.readMessages", readRequest.getString("method"));
        assertEquals("[3]", readRequest.getJSONObject("params").getJSONArray("ids").toString());

        serverSide.send("{\"jsonrpc\":\"2.0\",\"method\":\"chat.unknownEvent\",\"params\":{}}");
        waitFor(() -> chat.getMessagesState().getValue().isEmpty());
    }

    /**
     * When the server drops the chat, the list is emptied; a message typed then stays in the list
     * as not yet delivered, and the chat connects again.
     */
    @Test
    public void droppedConnectionKeepsTypedMessageAndReconnects() throws Exception {
        ChatInteractor chat = openChat();
        WebSocket first = serverSide;
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Closed at the end of the test, so the server can shut down.
                serverSide = webSocket;
            }
        }));
        serverSide.send("{\"jsonrpc\":\"2.0\",\"method\":\"chat.messageReceived\",\"params\":{\"message\":"
                + "{\"id\":7,\"source\":\"Passenger\",\"text\":\"Hello\",\"createdAt\":\"2026-12-14T09:30:00\"}}}");
        waitFor(() -> chat.getMessagesState().getValue().size() == 1);

        first.close(1001, "going away");
        waitFor(() -> !chat.getChatConnector().isConnectionOpened() && chat.getMessagesState().getValue().isEmpty());

        ViewChatBinding binding = ((ChatView) router.getCurrentView()).binding;
        binding.messageInput.setText("Are you there?");
        binding.sendButton.performClick();
        List<ChatMessage> listed = chat.getMessagesState().getValue();
        assertEquals(1, listed.size());
        assertEquals("Are you there?", listed.get(0).getText());
        assertEquals(MessageStatus.Delivering, listed.get(0).getStatus());
        assertEquals("", binding.messageInput.getText().toString());
        assertEquals("/chat/order-42", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitFor(() -> chat.getChatConnector().isConnectionOpened());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
