/*
 * Accepts an offer, opens the calls sheet from the info button and taps the client-call item. It
 * then waits for the driver's call list at the server to get an entry and checks that the list
 * holds exactly the client's number. Finally it expects the confirming toast and the sheet gone.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J19: from the order work screen the calls sheet; the driver asks the server to connect him with
 * the order's client (the sheet closes, a toast says the request went out).
 */
public class ClientCallTest extends TestSession {

    @Test
    public void clientCallIsRequested() throws Exception {
        String me = "9001118004";
        acceptOffer(me);
        phone.waitForText("OrderWorkRouter");
        phone.tap("info_button");
        phone.waitForText("CallsRouter");
        phone.waitForText("Запрос на звонок клиенту отправлен");
        phone.tap("Запрос на звонок клиенту отправлен");
        phone.waitFor("the call request", () -> !driver(me).calls.isEmpty());
        // Exactly one request: a second entry, for example from a repeated tap, would fail the
        // equality.
        assertEquals(List.of("client +7 916 200-00-01"), driver(me).calls);
        phone.waitForText("Запрос на соединение с клиентом отправлен");
        phone.waitFor("the sheet closed", () -> phone.screen().contains("/ OrderWorkRouter"));
    }
}
