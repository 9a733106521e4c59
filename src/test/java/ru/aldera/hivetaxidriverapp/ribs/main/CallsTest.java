/*
 * Checks the calls sheet opened from Home's toolbar while the driver is on shift and after the
 * shift ends. On shift the dispatcher request is recorded in the driver's calls on the server, a
 * toast confirms it and the sheet closes. Off shift the same sheet shows the dispatcher row as
 * unavailable.
 */
package ru.aldera.hivetaxidriverapp.ribs.main;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J19: from Home's toolbar the calls sheet; on shift the driver asks the server to connect him with
 * the dispatcher (the sheet closes, a toast says the request went out), off shift the dispatcher row
 * is unavailable.
 */
public class CallsTest extends TestSession {

    @Test
    public void dispatcherCallIsRequestedOnShiftOnly() throws Exception {
        String me = "9001119001";
        onShift(me);
        phone.settle(1000); // the app hears of the shift

        phone.tap("toolbar_button_right");
        phone.waitForText("CallsRouter");
        phone.waitForText("Запросить звонок");
        phone.tap("Запросить звонок");
        phone.waitFor("the call request", () -> !driver(me).calls.isEmpty());
        // Exactly one entry, naming the dispatcher and the number the server holds for it.
        assertEquals(List.of("dispatcher +7 495 100-00-01"), driver(me).calls);
        phone.waitForText("Запрос на соединение с диспетчером отправлен");
        phone.waitFor("the sheet closed", () -> !phone.screen().contains("CallsRouter"));

        // Off shift the dispatcher can't be called.
        phone.tap("fl_home_shift_switch");
        phone.waitFor("the shift's end", () -> !driver(me).onShift);
        // The same pause as after going on shift gives the app time to learn that the shift ended
        // before the sheet opens again.
        phone.settle(1000);
        phone.tap("toolbar_button_right");
        phone.waitForText("CallsRouter");
        phone.waitForText("Недоступно");
    }
}
