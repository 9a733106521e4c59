package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.driver.orders.FareCalculator;
import app.driver.orders.OrderStore;
import app.wiring.AppComponent;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOffer;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPassengerIsComing;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * The driver's order feed: socket events as the server sends them ("Order.view.initialized",
 * "Order.view.updated", "Order.offer", "Order.offer.expired") are parsed by the socket's own Gson
 * (WSConnector routes them by "method") and handled as WSConnector.onMessage does, leaving the
 * orders in the driver state of the App's container and posting the bus events the screens follow.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersFeedTest {

    private AppComponent container;
    private Gson socketGson;
    private final Recorder events = new Recorder();
    private ActivityController<MainActivity> main;

    /** Collects every event posted on the app's bus. */
    public static final class Recorder {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        <T> List<T> of(Class<T> type) {
            List<T> found = new ArrayList<>();
            for (Object e : posted) {
                if (type.isInstance(e)) found.add(type.cast(e));
            }
            return found;
        }
    }

    @Before
    public void setUp() throws Exception {
        container = App.instance.container;
        // The Gson that the app's socket parses every incoming frame with.
        WSConnector connector = container.getConnection().getWebSocket();
        Field gson = WSConnector.class.getDeclaredField("gson");
        gson.setAccessible(true);
        socketGson = (Gson) gson.get(connector);
        container.getBus().register(events);
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        App.active = false;
    }

    /** What WSConnector.onMessage does with a text frame, minus its executor hop. */
    private WSMessage receive(String json) {
        WSMessage message = socketGson.fromJson(json, WSMessage.class);
        message.handle();
        return message;
    }

    private static String order(long id, String address, int cost) {
        return "{\"id\":" + id + ",\"status\":1,\"driverCost\":" + cost + ",\"paymentType\":\"cash\","
                + "\"route\":{\"distance\":4200,\"route\":[{\"formatted\":\"" + address + "\","
                + "\"point\":{\"point\":{\"type\":\"Point\",\"coordinates\":[37.6,55.7]}}}]}}";
    }

    private static List<Long> ids(List<?> orders) {
        List<Long> ids = new ArrayList<>();
        for (Object o : orders) ids.add(((FareCalculator) o).startDistance);
        return ids;
    }

    @Test
    public void ordersViewFillsAndUpdatesTheNewOrdersList() {
        OrderStore store = container.getDriverState().store;

        WSMessage init = receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.initialized\",\"params\":{"
                + "\"name\":\"driver.current\",\"added\":[" + order(101, "Lenina 1", 250) + ","
                + order(102, "Mira 5", 300) + "],\"updated\":[],\"removed\":[]}}");

        assertTrue(init instanceof WSMethodOrdersViewUpdated);
        // The orders screen reads list 0 (getScheduledOrders) for the new orders.
        List<?> shown = store.getScheduledOrders();
        assertEquals(2, shown.size());
        assertTrue(ids(shown).containsAll(List.of(101L, 102L)));
        FareCalculator first = store.findOrderById(0, 101);
        assertEquals(0, new BigDecimal(250).compareTo(first.sumCost));
        assertEquals("cash", first.paymentType);
        assertEquals(1, first.states.size());
        assertEquals(2, events.of(BusOrderAdded.class).size());
        BusOrdersListChanged reset = events.of(BusOrdersListChanged.class).get(0);
        assertEquals(0, reset.channel);
        assertTrue(reset.isInitialized);

        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.updated\",\"params\":{\"name\":\"driver.current\","
                + "\"added\":[],\"updated\":[{\"id\":101,\"driverCost\":350}],\"removed\":[102]}}");

        assertEquals(List.of(101L), ids(store.getScheduledOrders()));
        assertEquals(0, new BigDecimal(350).compareTo(store.findOrderById(0, 101).sumCost));
        // A partial update keeps what it does not carry.
        assertEquals("cash", store.findOrderById(0, 101).paymentType);
        BusOrderRemoved removed = events.of(BusOrderRemoved.class).get(0);
        assertEquals(102L, removed.orderId);
        assertEquals(0, removed.channel);

        // A list sent anew replaces the orders it no longer holds.
        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.initialized\",\"params\":{\"name\":\"driver.current\","
                + "\"added\":[" + order(103, "Sadovaya 9", 200) + "],\"updated\":[],\"removed\":[]}}");

        assertEquals(List.of(103L), ids(store.getScheduledOrders()));
    }

    @Test
    public void passengerComingIsToldOncePerOrder() {
        // A push token kept from an earlier run: the main screen registers it without Firebase.
        container.getSessionStore().prefs.edit().putString("ThisToken", "token-1").commit();
        // The main screen of a running session records the orders whose passenger was reported
        // coming (App.active is what the driver service sets once the session runs).
        App.active = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        receive("{\"jsonrpc\":\"2.0\",\"method\":\"onShiftStarted\",\"params\":{\"carId\":12}}");
        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.initialized\",\"params\":{\"name\":\"driver.assigned\","
                + "\"added\":[" + order(301, "Lenina 1", 250).replace("\"status\":1",
                        "\"status\":3,\"indicateDt\":\"2030-01-01T10:05:00.000+03:00\"") + "],\"updated\":[],\"removed\":[]}}");
        String coming = "{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.updated\",\"params\":{\"name\":\"driver.assigned\","
                + "\"added\":[],\"updated\":[{\"id\":301,\"parameters\":{\"passengerIsComing\":true}}],\"removed\":[]}}";

        receive(coming);
        ShadowLooper.idleMainLooper();
        assertEquals(301L, events.of(BusPassengerIsComing.class).get(0).orderId);

        receive(coming);
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.of(BusPassengerIsComing.class).size());
    }

    @Test
    public void offerIsHeldUntilItExpires() {
        OrderStore store = container.getDriverState().store;

        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.offer\",\"params\":{\"offerId\":\"of-7\","
                + "\"ttl\":\"2030-01-01T10:00:30.000+03:00\",\"isReturnTrip\":false,\"order\":"
                + order(201, "Tverskaya 3", 500) + "}}");

        assertEquals(201L, store.activeOrder.startDistance);
        assertEquals("of-7", store.activeOrder.quanetroKey);
        assertEquals(201L, events.of(BusOrderOffer.class).get(0).orderId);
        // An offer is not one of the listed orders.
        assertTrue(store.getScheduledOrders().isEmpty());

        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.offer.expired\",\"params\":{\"offerId\":\"of-7\"}}");

        assertNull(store.activeOrder);
        assertEquals("of-7", events.of(BusOrderOfferExpired.class).get(0).offerId);
    }
}
