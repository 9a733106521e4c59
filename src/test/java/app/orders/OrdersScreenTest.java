package app.orders;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.map2.OrderItem2;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter;

/**
 * The orders screen: opened from Home during a session, it lists the new orders that the server's
 * order view pushes brought ("Order.view.initialized" / "Order.view.updated", parsed by the
 * socket's own Gson and handled as WSConnector.onMessage does) and drops those the server removes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreenTest {

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        App.active = false;
    }

    private static String order(long id, String address) {
        return "{\"id\":" + id + ",\"status\":1,\"driverCost\":300,\"paymentType\":\"cash\","
                + "\"route\":{\"distance\":4200,\"route\":[{\"formatted\":\"" + address + "\","
                + "\"point\":{\"point\":{\"type\":\"Point\",\"coordinates\":[37.6,55.7]}}}]}}";
    }

    private static void receive(String json) throws Exception {
        WSConnector connector = App.instance.container.getConnection().getWebSocket();
        Field gson = WSConnector.class.getDeclaredField("gson");
        gson.setAccessible(true);
        ((Gson) gson.get(connector)).fromJson(json, WSMessage.class).handle();
    }

    /** Idles the main looper until the list holds the given ids (items are built off it). */
    private static List<Long> awaitListed(OrdersPresenter orders, int count) throws InterruptedException {
        List<Long> listed = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            listed.clear();
            for (OrderItem2 item : orders.getActiveOrders()) listed.add(item.getOrderId());
            if (listed.size() == count) break;
            Thread.sleep(10);
        }
        listed.sort(null);
        return listed;
    }

    @Test
    public void newOrdersFromTheServerAreListed() throws Exception {
        // A push token kept from an earlier run: the main screen registers it without Firebase.
        App.instance.container.getSessionStore().prefs.edit().putString("ThisToken", "token-1").commit();
        // What the driver service sets once the session runs.
        App.active = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.initialized\",\"params\":{"
                + "\"name\":\"driver.current\",\"added\":[" + order(101, "Lenina 1") + "," + order(102, "Mira 5")
                + "],\"updated\":[],\"removed\":[]}}");

        main.get().findViewById(R.id.cv_home_button_orders).performClick();
        OrdersPresenter orders = ((OrdersRouter) Navigation.INSTANCE.findByTag("OrdersRouter")).getViewModel();
        assertEquals(List.of(101L, 102L), awaitListed(orders, 2));

        // An order taken by someone else leaves the open list.
        receive("{\"jsonrpc\":\"2.0\",\"method\":\"Order.view.updated\",\"params\":{\"name\":\"driver.current\","
                + "\"added\":[],\"updated\":[],\"removed\":[102]}}");
        assertEquals(List.of(101L), awaitListed(orders, 1));
    }
}
