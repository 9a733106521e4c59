/*
 * Drives the server's offers to a driver on shift. One test declines the first offer and accepts
 * the next; the other leaves an offer until it expires. server.state.offerSeconds sets how long an
 * offer lasts, and the driver's offered and declined sets on the server are polled to learn which
 * orders were offered. shift goes on shift with Kia Rio and a plan, and cost builds the quoted
 * cost text the offer screen shows for a trip.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.State;

/**
 * J8: on shift, the server offers its open orders one by one over the screen: the driver declines
 * one (the next comes), accepts one (it becomes the driver's order), and one left alone expires
 * and its screen closes.
 */
public class OfferTest extends TestSession {

    /** Goes on shift with the first car and a plan, offers on. */
    private void shift(String digits) throws InterruptedException {
        // Offers are not muted here, so the server starts offering once the shift begins.
        home(digits);
        server.state.grantPlan(driver(digits), 1);
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
    }

    /** The order's fixed cost as the offer screen shows it, e.g. "= 1 150 ₽". */
    private static String cost(State.Trip t) {
        // With a comma as the grouping separator, 1150 formats as "1,150", the comma becomes a
        // space, and the result is "= 1 150 ₽" in quotes.
        return "\"= " + String.format("%,d", t.order.get("cost").getAsInt()).replace(',', ' ') + " ₽\"";
    }

    @Test
    public void oneDeclinedTheNextAccepted() throws Exception {
        String me = "9001117011";
        // Offers last 30 seconds, so neither offer expires while the test is tapping.
        server.state.offerSeconds = 30;
        shift(me);
        phone.waitFor("the first offer", () -> driver(me).offered.size() == 1);
        // offered holds order ids; with a single entry, the iterator gives the first offered
        // order.
        long first = driver(me).offered.iterator().next();
        phone.waitFor("the offer screen", () -> phone.screen().contains("[btn_offer_accept]\n"));
        phone.waitForText(cost(server.state.trip(first)));
        phone.tap("iv_offer_decline");
        // The server hears the decline and offers the next open order at once.
        phone.waitFor("the decline", () -> driver(me).declined.contains(first));
        phone.waitFor("the next offer", () -> driver(me).offered.size() == 2);
        // After the decline the first order still has no driver.
        assertNull(server.state.trip(first).driver);
        // The second offer is the id in offered other than the first.
        long second = driver(me).offered.stream().filter(id -> id != first).findFirst().get();
        phone.waitForText(cost(server.state.trip(second)));
        phone.waitForText("[btn_offer_accept]\n");
        phone.tap("btn_offer_accept");
        // The order counts as taken once the server records this driver's identity on the trip.
        phone.waitFor("the order taken", () -> driver(me).identity.equals(server.state.trip(second).driver));
        // The order is the driver's own now: it opens on its work screen (J9); back from there, the
        // third tab ("your orders") lists it.
        phone.waitForText("OrderWorkRouter");
        phone.tap("toolbar_button_left");
        phone.waitFor("the orders list", () -> phone.screen().contains("[fl_view_orders_tab_3]"));
        phone.tap("fl_view_orders_tab_3");
        // After the Заказы title and the right button come three numeric lines; the third must
        // read 1, the single order under the third tab.
        phone.waitFor("your orders: one", () -> phone.screen().matches("(?s).*\"Заказы\"\n  \\[toolbar_button_right] \"\"\n  \"\\d+\"\n  \"\\d+\"\n  \"1\"\n.*"));
        // That list (the activity's own orders component, not Home's) opens its filters and their
        // editor too.
        phone.tap("fl_view_orders_filters");
        phone.waitForText("\"Новый шаблон\"");
        phone.tap("Новый шаблон");
        phone.waitForText("[btn_filter_editor_save]");
    }

    @Test
    public void anOfferLeftAloneExpiresAndItsScreenCloses() throws Exception {
        String me = "9001117012";
        // Offers last four seconds here so that one expires during the test.
        server.state.offerSeconds = 4;
        shift(me);
        phone.waitFor("an offer", () -> driver(me).offered.size() == 1);
        long id = driver(me).offered.iterator().next();
        phone.waitFor("the offer screen", () -> phone.screen().contains("[btn_offer_accept]\n"));
        phone.waitForText(cost(server.state.trip(id)));
        // No further offers after this one: the screen that closes is this offer's.
        driver(me).autoOfferMuted = true;
        phone.waitFor("the offer gone", () -> !phone.screen().contains("[btn_offer_accept]"));
        // The expired order keeps status 1 and no driver, and the declined set stays empty, so
        // expiry is not recorded as a decline.
        assertEquals(1, server.state.trip(id).status);
        assertNull(server.state.trip(id).driver);
        assertTrue(driver(me).declined.isEmpty());
        server.state.offerSeconds = 30;
    }
}
