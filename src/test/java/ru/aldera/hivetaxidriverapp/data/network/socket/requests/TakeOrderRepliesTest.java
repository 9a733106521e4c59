package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake;
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError;

/**
 * Taking an order: the server's replies to Order.tryTake and Order.offer.accept, parsed by the
 * socket's own Gson into the reply class the request names (as WSConnector does once the reply's
 * id is matched) and handled, post the bus events that close the offer and order screens or show
 * the take-order error.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderRepliesTest {

    private Gson socketGson;
    private final List<Object> posted = new ArrayList<>();

    public final class Recorder {
        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        WSConnector connector = App.instance.container.getConnection().getWebSocket();
        Field gson = WSConnector.class.getDeclaredField("gson");
        gson.setAccessible(true);
        socketGson = (Gson) gson.get(connector);
        App.instance.container.getBus().register(new Recorder());
    }

    private void reply(String json, Class<? extends WSMessage> replyClass) {
        posted.clear();
        socketGson.fromJson(json, replyClass).handle();
    }

    private <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object e : posted) {
            if (type.isInstance(e)) found.add(type.cast(e));
        }
        return found;
    }

    @Test
    public void tryTakeReplyTakesTheOrderOrReportsItGone() {
        reply("{\"jsonrpc\":\"2.0\",\"id\":5,\"result\":true}", WSOrderTryTake.class);
        assertEquals(1, of(BusOrderTryTake.class).size());
        assertTrue(of(BusTakeOrderError.class).isEmpty());

        reply("{\"jsonrpc\":\"2.0\",\"id\":6,\"error\":{\"code\":-32599,\"message\":\"Order is taken\"}}",
                WSOrderTryTake.class);
        assertEquals("Order is taken", of(BusTakeOrderError.class).get(0).message);
        assertTrue(of(BusOrderTryTake.class).isEmpty());
    }

    @Test
    public void offerAcceptReplyAcceptsOrCarriesTheErrorCode() {
        reply("{\"jsonrpc\":\"2.0\",\"id\":7,\"result\":true}", WSOrderOfferAccept.class);
        assertEquals(1, of(BusOrderOfferAccepted.class).size());

        reply("{\"jsonrpc\":\"2.0\",\"id\":8,\"error\":{\"code\":-40007,\"message\":\"Offer expired\"}}",
                WSOrderOfferAccept.class);
        BusOrderOfferError error = of(BusOrderOfferError.class).get(0);
        assertEquals(-40007, error.getCode());
        assertEquals("Offer expired", error.getMessage());
        assertTrue(of(BusOrderOfferAccepted.class).isEmpty());
    }
}
