package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.driver.orders.DriverState;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionInProgress;
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionRequired;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;

/**
 * The driver's shift: the server's replies to Shift.begin and its onShiftStarted / onShiftEnded
 * events, routed by the socket's own Gson as WSConnector.onMessage does (a reply by the id of its
 * pending request, an event by its method) and handled, post the bus events that the main screen
 * subscribes to and keep the shift (car, call sign) in the driver state.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftRepliesTest {

    private Gson socketGson;
    private Map<Integer, Class<?>> pendingReplies;
    private final List<Object> posted = new ArrayList<>();

    public final class Recorder {
        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        WSConnector connector = App.instance.container.getConnection().getWebSocket();
        Field gson = WSConnector.class.getDeclaredField("gson");
        gson.setAccessible(true);
        socketGson = (Gson) gson.get(connector);
        Field ids = WSConnector.class.getDeclaredField("requestIds");
        ids.setAccessible(true);
        pendingReplies = (Map<Integer, Class<?>>) ids.get(null);
        App.instance.container.getBus().register(new Recorder());
    }

    /** Shift.begin for a car, answered with the given error: handled as onMessage handles it. */
    private void shiftBeginAnswered(long carId, int id, String error) {
        WSShiftBegin.request(carId);
        // What sendRequest records for the request before it is sent.
        pendingReplies.put(id, WSShiftBegin.class);
        message("{\"jsonrpc\":\"2.0\",\"id\":" + id + ",\"error\":" + error + "}");
    }

    private void message(String json) {
        posted.clear();
        WSMessage message = socketGson.fromJson(json, WSMessage.class);
        message.handle();
    }

    private <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object e : posted) {
            if (type.isInstance(e)) found.add(type.cast(e));
        }
        return found;
    }

    @Test
    public void shiftBeginErrorsAskForInspectionOrShowTheReason() {
        shiftBeginAnswered(42, 11, "{\"code\":-40933,\"message\":\"Inspection\"}");
        BusInspectionRequired required = of(BusInspectionRequired.class).get(0);
        assertEquals(42, required.carId);
        assertNull(required.message);

        shiftBeginAnswered(43, 12, "{\"code\":-40944,\"message\":\"Photos are outdated\"}");
        required = of(BusInspectionRequired.class).get(0);
        assertEquals(43, required.carId);
        assertEquals("Photos are outdated", required.message);

        shiftBeginAnswered(44, 13, "{\"code\":-40934,\"message\":\"Inspection is in progress\"}");
        assertEquals("Inspection is in progress", of(BusInspectionInProgress.class).get(0).message);
        assertTrue(of(BusInspectionRequired.class).isEmpty());

        shiftBeginAnswered(45, 14,
                "{\"code\":-40923,\"message\":\"Refused\",\"data\":{\"cause\":\"Debt\",\"comment\":\"Top up\"}}");
        BusShiftBeginError refused = of(BusShiftBeginError.class).get(0);
        assertEquals("Debt", refused.data.getAsJsonObject().get("cause").getAsString());
        assertTrue(of(BusInspectionRequired.class).isEmpty());
    }

    @Test
    public void shiftStartedAndEndedKeepTheShiftInTheDriverState() {
        DriverState state = App.instance.container.getDriverState();
        WS_Car car = new WS_Car();
        car.id = 7;
        car.callSign = "A-12";
        state.carsById.put(car.id, car);

        message("{\"jsonrpc\":\"2.0\",\"method\":\"onShiftStarted\",\"params\":{\"carId\":7}}");
        assertEquals(1, of(BusShiftStarted.class).size());
        assertEquals(7, state.carId);
        assertTrue(state.initialized.get());
        assertEquals("A-12", state.callSign);

        WSShiftEnd.request();
        message("{\"jsonrpc\":\"2.0\",\"method\":\"onShiftEnded\",\"params\":{}}");
        assertTrue(of(BusShiftEnded.class).get(0).isEndFromDriver);
        assertEquals(-1, state.carId);
        assertFalse(state.initialized.get());
        assertNull(state.callSign);
    }
}
