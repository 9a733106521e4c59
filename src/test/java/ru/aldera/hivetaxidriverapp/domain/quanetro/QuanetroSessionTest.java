package ru.aldera.hivetaxidriverapp.domain.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.driver.orders.FareCalculator;
import app.tracking.QuanetroTask;
import app.tracking.QuanetroTracker2;
import app.ui.util.DateUtils;
import app.wiring.AppComponent;
import quanetro.cache.QuanetroCache;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTariffForQuanetro;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSTariffGetGeometry;
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood;

/**
 * The taximeter during a ride: an order under way (status 4) arrives from the socket, the
 * tracker's tick asks for its tariff and geometry, starts its quanetro session in QuanetroCache,
 * and the location fixes of the moving car add distance, time and cost to the fare that the
 * taximeter screen shows; then the rules of the ride: idle, its grace interval, the ride restored
 * after a restart, the taximeter of a closed order.
 */
@RunWith(RobolectricTestRunner.class)
public class QuanetroSessionTest {

    private static final long ORDER_ID = 501;
    private static final long T0 = 1_700_000_000_000L;
    private static final double LAT = 55.75;
    private static final double LON = 37.61;
    /** 10 a kilometre, 3 a minute, idle 5 a minute. */
    private static final String TARIFF = "{\"id\":1,\"calcTypeId\":1,\"typeId\":2,\"transferTypeId\":1,\"isCostRoundingDown\":false,"
            + "\"isContr\":false,\"items\":[{\"typeId\":4,\"intervals\":[{\"threshold\":0,\"value\":10}]},"
            + "{\"typeId\":5,\"intervals\":[{\"threshold\":0,\"value\":3}]},"
            + "{\"typeId\":6,\"intervals\":[{\"threshold\":0,\"value\":5}]}],\"conditions\":[],\"options\":[],\"staticOptions\":[]}";

    private final Fixes fixes = new Fixes();
    private AppComponent container;
    private QuanetroTracker2 tracker;
    private final Gson socketGson = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(WSMessage.class, new WSConnector.ContentDeserializer()).create();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        container = App.instance.container;
        tracker = container.quanetroTrackerProvider.get();
        tracker.tickTimer = new Timer();
        container.getBus().register(fixes);
        DateUtils.startTimeMillis = T0;
    }

    @After
    public void tearDown() {
        tracker.tickTimer.cancel();
        QuanetroTracker2.tracks.clear();
        // static: the next test's App builds its own
        QuanetroCache.instance = null;
        DateUtils.startTimeMillis = -1;
    }

    @Test
    public void fixesOfTheMovingCarAddDistanceTimeAndCost() {
        FareCalculator order = orderUnderWay();
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        assertNotNull("the tick starts the order's taximeter", session);
        assertEquals(2, session.state);

        QuanetroFare atStart = calculated(order);
        assertEquals(0, atStart.getTotalAmount2(order).signum());
        assertEquals(0f, atStart.lastState.totalDistance, 0.001f);

        // 5 fixes 10 s apart, 100 m north each (36 km/h); the way to the first counts from the
        // start mark, which has no position, so 400 m.
        float driven = 0;
        Location previous = null;
        for (int i = 1; i <= 5; i++) {
            Location fix = fix(LAT + i * 0.0009, LON);
            if (previous != null) driven += previous.distanceTo(fix);
            previous = fix;
            drive(session, fix);
        }
        QuanetroFare fare = calculated(order);

        assertEquals(driven, fare.lastState.totalDistance, 5f);
        assertEquals(50_000, fare.lastState.totalTime, 5); // marks and equal times count 1 ms
        double expected = driven / 1000.0 * 10 + 50 / 60.0 * 3;
        assertEquals(expected, fare.getTotalAmount2(order).doubleValue(), 0.1);
    }

    @Test
    public void idleIsBilledWhileStandingAndEndsWhenTheCarDrivesOff() {
        FareCalculator order = orderUnderWay();
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        drive(session, fix(LAT + 0.0009, LON));
        drive(session, fix(LAT + 0.0018, LON));

        session.updateIdle(true); // the taximeter's idle button
        assertEquals(3, session.state);
        BigDecimal atPress = calculated(order).getTotalAmount2(order);
        DateUtils.startTimeMillis += 120_000;
        QuanetroFare standing = calculated(order);
        assertEquals(3, standing.mode);
        assertEquals(120_000, standing.getTotalTime(), 5);
        assertEquals(10.0, standing.getTotalAmount2(order).subtract(atPress).doubleValue(), 0.01);

        // 100 m from where the idle began: the idle ends by itself and is not billed
        drive(session, fix(LAT + 0.0027, LON));
        assertEquals(2, session.state);
        QuanetroFare moving = calculated(order);
        assertEquals(2, moving.mode);
        assertTrue(moving.getTotalTime() < 1000);
    }

    @Test
    public void idleStoppedWithinTheServersGraceIntervalIsNeverBilled() {
        socketGson.fromJson("{\"method\":\"Session.configs\",\"params\":[{\"name\":"
                + "\"config.name.driver_quanetro_idletime_button_safe_interval\",\"numberValue\":30}]}", WSMessage.class).handle();
        FareCalculator order = orderUnderWay();
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        drive(session, fix(LAT + 0.0009, LON));

        session.updateIdle(true);
        DateUtils.startTimeMillis += 10_000;
        QuanetroFare inGrace = calculated(order);
        assertEquals(3, inGrace.mode);
        assertTrue("still free", inGrace.idlePaid);
        assertEquals(20_000L, inGrace.idleMillis);

        session.updateIdle(true); // pressed again: idle off
        assertEquals(2, session.state);
        DateUtils.startTimeMillis += 60_000;
        QuanetroFare after = calculated(order);
        assertEquals(2, after.mode);
        assertEquals(0L, after.getTotalTime());
        assertFalse("the erased idle start (mark 1) is not restored after a restart", RuntimeEnvironment.getApplication()
                .getSharedPreferences("QuanetroList", Context.MODE_PRIVATE).getAll().containsValue("1"));
    }

    @Test
    public void theRideIsRestoredAfterTheAppRestarts() {
        FareCalculator order = orderUnderWay();
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        for (int i = 1; i <= 3; i++) drive(session, fix(LAT + i * 0.0009, LON));
        session.updateIdle(true);
        DateUtils.startTimeMillis += 60_000;
        QuanetroFare before = calculated(order);

        // the process dies; the new App restores the taximeters from QuanetroCache's preferences
        session.stop();
        QuanetroCache.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        QuanetroSession restored = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        assertNotNull(restored);
        assertTrue(restored != session);
        assertEquals("idle goes on", 3, restored.state);
        tick();
        await(restored.ready::get);
        QuanetroFare after = calculated(order);

        assertTrue(after != before);
        assertEquals(3, after.mode);
        assertEquals(before.lastState.totalDistance, after.lastState.totalDistance, 0.5f);
        assertEquals(before.getTotalTime(), after.getTotalTime(), 5);
        assertEquals(before.getTotalAmount2(order).doubleValue(), after.getTotalAmount2(order).doubleValue(), 0.01);
    }

    @Test
    public void aClosedOrdersTaximeterStopsAndIsNotRestored() {
        FareCalculator order = orderUnderWay();
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        drive(session, fix(LAT + 0.0009, LON));

        socketGson.fromJson("{\"method\":\"Order.view.updated\",\"params\":{\"name\":\"driver.assigned\","
                + "\"added\":[],\"updated\":[],\"removed\":[" + ORDER_ID + "]}}", WSMessage.class).handle();
        assertEquals(0, session.state);
        assertEquals(null, QuanetroCache.getInstance().getQuanetro(order.getQuanetroId()));

        QuanetroCache.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(null, QuanetroCache.getInstance().getQuanetro(order.getQuanetroId()));
    }

    /** The socket's push of an order under way, its tariff and geometry replies, and ticks until the fare is ready. */
    private FareCalculator orderUnderWay() {
        String address = "{\"formatted\":\"%s\",\"point\":{\"point\":{\"type\":\"Point\",\"coordinates\":[%s,%s]}}}";
        String push = "{\"method\":\"Order.view.initialized\",\"params\":{\"name\":\"driver.assigned\",\"added\":[{\"id\":" + ORDER_ID
                + ",\"status\":4,\"departmentId\":7,\"route\":{\"route\":[" + String.format(Locale.ROOT, address, "A", LON, LAT) + ","
                + String.format(Locale.ROOT, address, "B", LON, LAT + 0.05) + "]},\"parameters\":{\"tariff\":{\"id\":1,\"shortName\":\"E\",\"typeId\":2}}}],"
                + "\"updated\":[],\"removed\":[]}}";
        socketGson.fromJson(push, WSMessage.class).handle();
        FareCalculator order = container.getDriverState().store.findAnyOrderById(ORDER_ID);
        assertTrue("the order asks for its taximeter tariff", order.zoneId > 0);
        socketGson.fromJson("{\"id\":" + order.zoneId + ",\"result\":[" + TARIFF + "]}", WSOrderTariffForQuanetro.class).handle();
        assertNotNull(order.tariff);

        tick(); // asks for the tariff's geometry
        assertTrue(order.tariffIndex > 0);
        socketGson.fromJson("{\"id\":" + order.tariffIndex + ",\"result\":[]}", WSTariffGetGeometry.class).handle();
        assertNotNull(order.costFunction);

        // the car stands at the pickup
        container.getLastLocationProvider().processLocation(fix(LAT, LON));
        await(() -> fixes.count == 1);
        tick(); // starts the session; the first fare is computed in the background
        QuanetroSession session = QuanetroCache.getInstance().getQuanetro(order.getQuanetroId());
        assertNotNull(session);
        await(session.ready::get);
        return order;
    }

    private QuanetroFare calculated(FareCalculator order) {
        tick();
        QuanetroFare fare = (QuanetroFare) order.distanceRef.get();
        assertNotNull("the tick puts the fare where the taximeter screen reads it", fare);
        return fare;
    }

    /** 10 s later the car is at fix; returns once the session has stored it. */
    private void drive(QuanetroSession session, Location fix) {
        long time = DateUtils.startTimeMillis += 10_000;
        container.getLastLocationProvider().processLocation(fix);
        await(() -> stored(session, time));
    }

    private static boolean stored(QuanetroSession session, long time) {
        synchronized (session.tripDatabase) {
            try (Cursor c = session.tripDatabase.getReadableDatabase().rawQuery(
                    "select count(*) from tablProgressTaximetr where time = ?", new String[]{String.valueOf(time)})) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        }
    }

    private void tick() {
        new QuanetroTask(tracker, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setSpeed(10);
        return location;
    }

    /** Counts the good fixes the app's location provider posts. */
    public static final class Fixes {
        volatile int count;

        @Subscribe
        public void onFix(BusLocationNewGood e) {
            count++;
        }
    }

    /** Location fixes pass the app's coroutine, the main looper (bus) and the session's executor. */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
