/*
 * Walks one accepted order from its work screen through the server statuses 3 and 4. The phone is
 * placed at the pickup and the navigator button's outgoing intent is checked. Each tap of the
 * single action button is confirmed at the server before the screen's next label and state are
 * checked.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J9: the accepted order opens on its work screen, on the way to the pickup; the navigator button
 * hands the pickup to a map app (this phone has no navigator, so the plain geo: choice goes out);
 * "arrived" tells the server (status 3) and the screen waits for the client; "go" with the client
 * on board tells the server (status 4) and the taximeter opens.
 */
public class OrderWorkTest extends TestSession {

    @Test
    public void arrivedThenOnBoardOpensTheTaximeter() throws Exception {
        acceptOffer("9001118001");
        phone.at(55.7578, 37.6119); // at the pickup, Tverskaya 7
        phone.waitForText("OrderWorkRouter");
        phone.waitForText("[order_work_action_button] \"На месте\"");
        assertTrue(phone.screen().contains("\"В пути\""));
        assertTrue(phone.screen().contains("\"Второй подъезд\""));

        // Empties the phone's pending output first, so the check below sees only what the
        // navigator tap sends.
        phone.drain();
        phone.tap("btn_fragment_order_work_navigator");
        // Gives the intent time to go out before the output is read.
        phone.settle(500);
        assertTrue(phone.drain().contains("act=android.intent.action.VIEW dat=geo:"));

        phone.tap("order_work_action_button");
        // The button's label changes only after the server answers, so the status is awaited
        // before the new label.
        phone.waitFor("the arrival at the server", () -> server.state.trip(5001).status == 3);
        phone.waitForText("[order_work_action_button] \"Поехали\"");
        assertTrue(phone.screen().contains("\"Ожидание\""));

        phone.tap("order_work_action_button");
        phone.waitFor("the ride at the server", () -> server.state.trip(5001).status == 4);
        phone.waitForText("QuanetroRouter");
        assertEquals(4, server.state.trip(5001).status);
    }
}
