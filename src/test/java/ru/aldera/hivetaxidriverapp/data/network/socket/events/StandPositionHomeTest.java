package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.common.ComponentOwner;
import app.ui.binding.HomeViewBinding;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * Taxi stands: the server's TaxiStands.positionBecome / positionGone events, routed by the
 * socket's own Gson as WSConnector.onMessage routes events, show the driver's place in the stand
 * queue on Home's stand button (lit, place and queue length) and clear it when the place is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class StandPositionHomeTest {

    private ActivityController<MainActivity> controller;

    @After
    public void exitApp() {
        controller.pause().stop().destroy();
        App.instance.shutdown();
    }

    @Test
    public void standPositionShowsOnHomeAndGoes() throws Exception {
        controller = TestSession.launchMainActivity();
        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HomeViewBinding binding = ((HomeView) ((HomeRouter) stack.get(stack.size() - 1)).getCurrentView()).binding;

        // On shift (the stand queue is for drivers on shift).
        WS_Car car = new WS_Car();
        car.id = 7;
        car.callSign = "A-12";
        App.instance.container.getDriverState().carsById.put(car.id, car);
        message("{\"jsonrpc\":\"2.0\",\"method\":\"onShiftStarted\",\"params\":{\"carId\":7}}");
        ShadowLooper.idleMainLooper();
        assertFalse(binding.cvHomeButtonStandIconColor.isSelected());

        message("{\"jsonrpc\":\"2.0\",\"method\":\"TaxiStands.positionBecome\","
                + "\"params\":{\"id\":5,\"name\":\"Station\",\"position\":3,\"queueSize\":7}}");
        ShadowLooper.idleMainLooper();
        assertTrue(binding.cvHomeButtonStandIconColor.isSelected());
        assertEquals("3", binding.tvHomeButtonStandPosition.getText().toString());
        assertEquals("7", binding.tvHomeButtonStandQueue.getText().toString());
        assertEquals(5, App.instance.container.getDriverState().standsPosition.getId());

        message("{\"jsonrpc\":\"2.0\",\"method\":\"TaxiStands.positionGone\",\"params\":{}}");
        ShadowLooper.idleMainLooper();
        assertFalse(binding.cvHomeButtonStandIconColor.isSelected());
        assertEquals("—", binding.tvHomeButtonStandPosition.getText().toString());
        assertEquals("—", binding.tvHomeButtonStandQueue.getText().toString());
    }

    /** An incoming socket message, parsed by the socket's Gson and handled as onMessage does. */
    private static void message(String json) throws Exception {
        WSConnector connector = App.instance.container.getConnection().getWebSocket();
        Field gson = WSConnector.class.getDeclaredField("gson");
        gson.setAccessible(true);
        ((Gson) gson.get(connector)).fromJson(json, WSMessage.class).handle();
    }
}
