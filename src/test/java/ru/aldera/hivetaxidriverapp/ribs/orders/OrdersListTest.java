/*
 * Goes on shift, opens the orders list from Home and waits for a row fed by the server.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J6: on shift, the orders list shows the open orders that the server feeds, with their routes. */
public class OrdersListTest extends TestSession {

    @Test
    public void feedFillsTheOrdersList() throws Exception {
        onShift("9001116001");
        phone.tap("cv_home_button_orders");
        phone.waitForText("OrdersRouter");
        // A row: the order's fixed cost, its pickup and its route's length, as the server sent them.
        phone.waitFor("an order row", () -> phone.screen().matches("(?s).*\"= [\\d ]+ ₽\".*\"Москва, [^\"]+\"\n  \"\\d+(\\.\\d)? км\".*"));
    }
}
