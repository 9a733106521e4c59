/*
 * Drives the orders list on a phone already on shift. openARow taps the orders tile, finds a row
 * whose pickup matches a waiting trip of the test server, and opens its info. It checks the
 * route's end, the cost and the take button there, then returns that trip. Both tests start a
 * shift for their own number and go through openARow. One taps take and watches the server assign
 * the trip; the other first changes that same trip object so that the server refuses.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.State;

/**
 * J7: on shift, a row of the orders list opens the order's info, whose button takes the order;
 * a take that the server refuses shows its reason.
 */
public class TakeOrderTest extends TestSession {

    /** The order whose pickup the orders list shows (the rows on the phone's screen), opened. */
    private State.Trip openARow() throws InterruptedException {
        phone.tap("cv_home_button_orders");
        State.Trip[] shown = new State.Trip[1];
        // The one-slot array lets the lambda hand out its match. Each poll rescans every trip with
        // status 1, and the last one whose quoted pickup is on screen wins.
        phone.waitFor("an order row", () -> {
            String screen = phone.screen();
            for (State.Trip t : server.state.trips().values()) {
                String pickup = t.route.get(0).getAsJsonObject().get("formatted").getAsString();
                // Quoting the pickup makes it match a whole screen text, not part of a longer
                // address.
                if (t.status == 1 && screen.contains("\"" + pickup + "\"")) shown[0] = t;
            }
            return shown[0] != null;
        });
        State.Trip t = shown[0];
        phone.tap(t.route.get(0).getAsJsonObject().get("formatted").getAsString());
        phone.waitForText("OrderInfoRouter");
        // The order's info: its route, its fixed cost and the button that takes it.
        String end = t.route.get(t.route.size() - 1).getAsJsonObject().get("formatted").getAsString();
        phone.waitForText("\"" + end + "\"");
        // Groups thousands with spaces: a cost of 12500 formats as "12,500" under comma grouping
        // and becomes "12 500".
        String cost = String.format("%,d", t.order.get("cost").getAsInt()).replace(',', ' ');
        phone.waitForText("\"= " + cost + " ₽\"");
        phone.waitForText("[view_order_info_bottom_positive_button] \"Принять заказ\"");
        return t;
    }

    @Test
    public void anOrderIsTakenFromItsInfo() throws Exception {
        onShift("9001117001");
        State.Trip t = openARow();
        phone.tap("view_order_info_bottom_positive_button");
        // t is the server state's own trip, so its driver field shows the take once the server
        // records it.
        phone.waitFor("the order taken", () -> driver("9001117001").identity.equals(t.driver));
        assertEquals(2, t.status);
        // The info closes and the order's work opens; the list's "your orders" tab counts it.
        phone.waitForText("OrderWorkRouter");
        phone.tap("toolbar_button_left"); // back to the list under order work
        // The pattern needs the third counter after the empty right toolbar button to read 1.
        phone.waitFor("the order in the tab", () -> phone.screen().matches("(?s).*\"Заказы\"\n  \\[toolbar_button_right] \"\"\n  \"\\d+\"\n  \"\\d+\"\n  \"1\"\n.*"));
    }

    @Test
    public void aTakeTheServerRefusesShowsWhy() throws Exception {
        onShift("9001117002");
        State.Trip t = openARow();
        // Meanwhile another driver has taken it at the server.
        t.driver = "someone-else";
        t.status = 2;
        phone.tap("view_order_info_bottom_positive_button");
        phone.waitForText("The order has been taken by another driver");
        assertEquals("someone-else", t.driver);
    }
}
