/*
 * Checks Home's shift switch against the test server. A granted plan lets the chosen car go on
 * shift and off again, each server refusal shows its own screen, and with no plan the plans screen
 * opens instead. The refusal test changes the driver's server-side fields between attempts, and
 * beginShift repeats the switch tap and the choice of Kia Rio.
 */
package ru.aldera.hivetaxidriverapp.ribs.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J4, J5 and the plan check: from Home the driver goes on shift with a car chosen in the picker. */
public class ShiftTest extends TestSession {

    @Test
    public void shiftGoesOnWithTheChosenCarAndOff() throws Exception {
        home("9001110001");
        // The plan is granted before the switch is tapped, and offers are muted so that no offer
        // screen covers Home.
        server.state.grantPlan(driver("9001110001"), 1);
        driver("9001110001").autoOfferMuted = true;
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Skoda Octavia");
        phone.tap("Skoda Octavia");
        phone.waitFor("the shift", () -> driver("9001110001").onShift);
        // The server must record 13 as the car chosen as Skoda Octavia.
        assertEquals(13, driver("9001110001").carId);
        phone.waitForText("(on)");
        phone.tap("fl_home_shift_switch");
        phone.waitFor("the shift's end", () -> !driver("9001110001").onShift);
    }

    /** The server's refusals of Shift.begin: the inspection under way, the reason, the inspection due. */
    @Test
    public void aRefusedShiftShowsWhy() throws Exception {
        String me = "9001119003";
        home(me);
        server.state.grantPlan(driver(me), 1);
        // Each refusal is set up by changing the driver's server fields before the next
        // beginShift; back closes the resulting screen so the switch can be tapped again.
        driver(me).inspection = "in progress";
        beginShift();
        phone.waitForText("Осмотр автомобиля на проверке");
        phone.back();

        driver(me).inspection = null;
        driver(me).onShift = true; // on shift with the other car, as the server knows it
        driver(me).carId = 13;
        beginShift();
        phone.waitForText("Не удалось начать смену");
        // The server's refusal text is shown as it was sent.
        phone.waitForText("Already on shift End the shift on the other car first");
        phone.back();

        // onShift is cleared so that only the inspection state differs from the previous case.
        driver(me).onShift = false;
        driver(me).inspection = "outdated";
        beginShift();
        phone.waitForText("Фотоосмотр");
        phone.waitForText("Фотографии автомобиля устарели"); // the server's reason
        phone.back();

        driver(me).inspection = "required";
        beginShift();
        phone.waitForText("Для продолжения работы пройдите фотоосмотр автомобиля");
        phone.waitForText("Пройти осмотр");
    }

    /**
     * Taps the switch and picks Kia Rio in the car picker; every attempt in the refusal test
     * starts this way.
     */
    private void beginShift() throws InterruptedException {
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
    }

    @Test
    public void withNoPlanThePlansScreenIsForcedOpen() throws Exception {
        // This driver is never granted a plan, so picking a car opens the plans screen,
        // PritaRexRouter, listing the 12-hour shift.
        home("9001110002");
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
        phone.waitForText("PritaRexRouter");
        phone.waitForText("Смена 12 часов");
    }
}
