/*
 * Checks both states of the return trip tile by reading its two TextViews through text(), and
 * checks the server side through the driver record. The test mutes and unmutes auto offers by hand
 * around the steps where an offer would cover Home. Between those steps it watches the app's own
 * muting while the address is picked. A declined offer may leave the orders list on top, so the
 * test backs out of it before reading the tile.
 */
package ru.aldera.hivetaxidriverapp.ribs.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J15: with a plan that offers the return trip, Home's return trip tile sets one (the address picked
 * by search: the server has it, auto-offers muted while picking and let through after, the tile
 * offers to reset it and names the address) and resets it (the server drops it, the tile offers it again).
 */
public class ReturnTripTest extends TestSession {

    @Test
    public void returnTripSetAndReset() throws Exception {
        String me = "9001114002";
        home(me);
        settings("Карта", "OSM");
        server.state.grantPlan(driver(me), 2); // "Сутки": a plan with the return trip
        // Muted before the shift starts, so no offer covers Home while the tile is first read.
        driver(me).autoOfferMuted = true;
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
        phone.waitFor("the shift", () -> driver(me).onShift);
        phone.waitFor("the return trip tile", () -> phone.screen().contains("[cv_home_button_return_trip]"));
        assertEquals("Обратный рейс", text("tv_home_button_return_trip_text"));
        // With no return trip set, the hint is empty.
        assertEquals("", text("tv_home_button_return_trip_hint"));

        // The test unmutes before the tile is tapped, so the wait below can only pass if the app
        // itself mutes offers while the picker is open.
        driver(me).autoOfferMuted = false;
        phone.tap("cv_home_button_return_trip");
        phone.waitForText("[et_choose_address]"); // the picker
        phone.waitFor("offers muted while the address is picked", () -> driver(me).autoOfferMuted);
        phone.type("et_choose_address", "Киевский");
        phone.waitForText("\"Киевский вокзал пл. Киевского Вокзала, 2 (Киевский вокзал)\"\n  \"г. Москва\"");
        phone.tap("Киевский вокзал");
        // The server stores the formatted address, which differs from the text of the search row
        // that was tapped.
        phone.waitFor("the return trip set", () -> driver(me).returnTripTo != null);
        assertEquals("Москва, Киевский вокзал", driver(me).returnTripTo.get("formatted").getAsString());
        phone.back(); // leaves the picker
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter"));
        // Once the picker is left the app must unmute offers again, which is why an offer can
        // arrive straight after.
        phone.waitFor("offers let through again", () -> !driver(me).autoOfferMuted);
        // The server offers an order at once: the driver declines it and is back on Home.
        phone.waitForText("[iv_offer_decline] (Отказаться)\n"); // enabled
        driver(me).autoOfferMuted = true; // no next offer over Home after the decline
        phone.tap("iv_offer_decline");
        // The decline can land on the orders list or straight on Home. Both are accepted, and the
        // orders list is backed out of.
        phone.waitFor("the offer closed", () -> phone.screen().contains("/ OrdersRouter") || phone.screen().contains("[cv_home_button_return_trip]"));
        if (phone.screen().contains("/ OrdersRouter")) phone.back(); // the orders list it opened
        phone.waitFor("Home", () -> phone.screen().contains("[cv_home_button_return_trip]"));
        // The tile's text and hint are polled, because they may change after Home is already on
        // screen.
        phone.waitFor("the tile's reset", () -> "Сбросить обратный рейс".equals(text("tv_home_button_return_trip_text")));
        phone.waitFor("the tile's address", () -> "Москва, Киевский вокзал".equals(text("tv_home_button_return_trip_hint")));

        phone.tap("cv_home_button_return_trip");
        phone.waitForText("Сбросить обратный рейс к адресу Москва, Киевский вокзал?");
        phone.tap("tv_default_dialog_positive");
        // The reset is confirmed on the server first; after that the tile must offer the return
        // trip again with an empty hint.
        phone.waitFor("the return trip reset", () -> driver(me).returnTripTo == null);
        phone.waitFor("the tile's offer", () -> "Обратный рейс".equals(text("tv_home_button_return_trip_text")));
        phone.waitFor("the tile's address gone", () -> "".equals(text("tv_home_button_return_trip_hint")));
        assertNull(driver(me).returnTripTo);
    }

    /**
     * Finds the view with this id in the current window and casts it. A view that is not a
     * TextView throws ClassCastException.
     */
    private String text(String id) {
        return ((android.widget.TextView) phone.find(phone.window(), id)).getText().toString();
    }
}
