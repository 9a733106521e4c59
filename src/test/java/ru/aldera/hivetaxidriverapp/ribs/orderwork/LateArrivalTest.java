/*
 * Accepts an offer, opens the late-arrival sheet from the order work screen and picks ten minutes.
 * It then waits for the server's trip 5001 to record 10 and for the sheet to close.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J12: on the way to the pickup the driver reports that he will be ten minutes late. */
public class LateArrivalTest extends TestSession {

    @Test
    public void lateMinutesReachTheServer() throws Exception {
        acceptOffer("9001118002");
        phone.waitForText("OrderWorkRouter");
        phone.tap("order_set_time_delay");
        phone.waitForText("OrderLateArrivalRouter");
        phone.tap("fl_view_late_10");
        // Comparing from the constant side gives false, rather than throwing, if lateMinutes is
        // still null.
        phone.waitFor("the late arrival at the server", () -> Integer.valueOf(10).equals(server.state.trip(5001).lateMinutes));
        phone.waitFor("the sheet closed", () -> phone.screen().contains("/ OrderWorkRouter"));
    }
}
