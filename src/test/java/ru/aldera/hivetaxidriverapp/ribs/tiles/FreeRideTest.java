/*
 * Runs a free ride from end to end. The phone is placed at a fixed coordinate and the tariff,
 * options and address steps are tapped through. The server's trip list is then searched for the
 * trip that names this driver, and that trip's order and route fields are checked. Last, it waits
 * for the taximeter screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.tiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.State;

/**
 * J14: on shift, from Home's free ride tile the driver picks a tariff, switches an option on, keeps
 * the pickup found at his position and submits: the server gets the ride with that tariff, option
 * and address and assigns it to him, on board; the taximeter opens.
 */
public class FreeRideTest extends TestSession {

    @Test
    public void freeRideSubmitted() throws Exception {
        String me = "9001114001";
        onShift(me);
        // Geolocation is set to GPS before the position is given. The wait below holds until the
        // server has a latitude, so the pickup search has a position to work from.
        settings("Геолокация", "GPS");
        phone.at(55.7539, 37.6208);
        phone.waitFor("the position", () -> driver(me).lat != null);

        phone.tap("cv_home_button_free_ride");
        phone.waitForText("Тарифы свободной поездки");
        phone.waitForText("\"Комфорт\"");
        phone.tap("Комфорт");
        phone.tap("ib_free_ride_tariff_next");
        phone.waitForText("Опции свободной поездки");
        phone.waitForText("[sw_item_option] \"\" (off)\n  \"Детское кресло\"");
        phone.tap("Детское кресло");
        phone.waitForText("[sw_item_option] \"\" (on)\n  \"Детское кресло\"");
        phone.tap("ib_free_ride_options_next");
        phone.waitForText("Изменить маршрут");
        phone.waitForText("\"Москва, Красная площадь\""); // the nearest address to the position
        phone.tap("ib_choose_address_success");

        // A lambda can only read effectively final locals, so the trip found is passed out through
        // an AtomicReference. If several trips name this driver, the last one seen wins.
        AtomicReference<State.Trip> ride = new AtomicReference<>();
        phone.waitFor("the free ride", () -> {
            for (State.Trip t : server.state.trips().values())
                if (driver(me).identity.equals(t.driver)) ride.set(t);
            return ride.get() != null;
        });
        // The order is checked as it was sent: tariff id 2, an options array holding only 22, and
        // the pickup as the first point of the route.
        assertEquals(2, ride.get().order.get("tariffId").getAsInt());
        assertEquals("[22]", ride.get().order.get("options").toString());
        assertEquals("Москва, Красная площадь", ride.get().route.get(0).getAsJsonObject().get("formatted").getAsString());
        assertEquals(4, ride.get().status);
        // The ride runs: the taximeter on the chosen tariff, cash.
        phone.waitForText("/ QuanetroRouter");
        phone.waitForText("\"Таксометр\"");
        phone.waitForText("\"Комфорт\"");
        // The dump lists the taximeter bar's lines in order: a 0, the menu label and the cash
        // payment.
        phone.waitForText("[tt_menu]\n  \"0\"\n  \"Меню\"\n  \"Наличные\"");
    }
}
