package ru.aldera.hivetaxidriverapp.ribs.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J4, J5 and the plan check: from Home the driver goes on shift with a car chosen in the picker. */
public class ShiftTest extends TestSession {

    @Test
    public void shiftGoesOnWithTheChosenCarAndOff() throws Exception {
        home("9001110001");
        server.state.grantPlan(driver("9001110001"), 1);
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Skoda Octavia");
        phone.tap("Skoda Octavia");
        phone.waitFor("the shift", () -> driver("9001110001").onShift);
        assertEquals(13, driver("9001110001").carId);
        // On shift the orders open; back leads to Home, where the switch ends the shift.
        phone.waitForText("OrdersRouter");
        phone.back();
        phone.waitForText("HomeRouter");
        phone.tap("fl_home_shift_switch");
        phone.waitFor("the shift's end", () -> !driver("9001110001").onShift);
    }

    @Test
    public void withNoPlanThePlansScreenIsForcedOpen() throws Exception {
        home("9001110002");
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
        phone.waitForText("PritaRexRouter");
        phone.waitForText("Смена 12 часов");
    }
}
