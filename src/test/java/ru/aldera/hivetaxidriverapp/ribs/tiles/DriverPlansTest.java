/*
 * Takes the plans screen through three server outcomes: a refusal, an activation followed by a
 * deactivation, and a switch that closes the active plan and then refuses the new one. The test
 * sets the balance by crediting the driver directly on the server state. Each step taps the phone
 * and waits for a dialog or for Home, then reads the driver record to check the active plan and
 * the balance.
 */
package ru.aldera.hivetaxidriverapp.ribs.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J20: plans listed from Home; one the balance doesn't cover is refused, one it covers is activated,
 * then deactivated; a switch to a plan the balance doesn't cover closes the active one and keeps
 * both listed.
 */
public class DriverPlansTest extends TestSession {

    @Test
    public void planRefusedActivatedDeactivated() throws Exception {
        String me = "9001114201";
        home(me);
        // 400 is below the 500 that «Сутки» costs according to the refusal text, so the first
        // choice must fail and leave no active plan.
        server.state.credit(driver(me), new BigDecimal(400));
        phone.tap("cv_home_button_tariff");
        phone.waitForText("Десять заказов без комиссии");
        phone.tap("Сутки");
        phone.waitForText("Выбрать тариф «Сутки»?");
        phone.tap("tv_default_dialog_positive");
        phone.waitForText("Not enough money: the plan costs 500, the balance is 400");
        assertNull(driver(me).activePlan);
        phone.tap("tv_default_dialog_positive");
        phone.waitForText("Выбор тарифа");

        // The wanted row may be off screen. At most 20 swipes are made, so if the plan is missing
        // the loop ends and the tap after it fails instead of hanging.
        for (int i = 0; i < 20 && !phone.screen().contains("\"Смена 12 часов\""); i++) {
            phone.swipe("rv_driver_plan", true);
        }
        phone.tap("Смена 12 часов");
        phone.waitForText("Выбрать тариф «Смена 12 часов»?");
        phone.tap("tv_default_dialog_positive");
        phone.waitFor("the plan", () -> Long.valueOf(1).equals(driver(me).activePlan));
        // With 400 credited and 100 left, «Смена 12 часов» took 300. compareTo is used because
        // BigDecimal.equals also compares scale, so 100 and 100.00 would differ.
        assertEquals(0, new BigDecimal(100).compareTo(driver(me).balance));
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter"));

        phone.tap("cv_home_button_tariff");
        phone.waitForText("Тариф водителя");
        for (int i = 0; i < 20 && !phone.screen().contains("\"Смена 12 часов\""); i++) {
            phone.swipe("rv_driver_plan", true);
        }
        phone.tap("Смена 12 часов");
        phone.waitForText("[tv_default_dialog_positive] \"Да\""); // the active plan: switched off
        phone.tap("tv_default_dialog_positive");
        phone.waitFor("the plan deactivated", () -> driver(me).activePlan == null);
        // The plan switched off is listed once.
        phone.waitForText("Выбор тарифа");
        // A short pause before counting, so that a duplicate row added late is still caught.
        phone.settle(1000);
        // split gives one piece more than the number of matches: two pieces for one row, three for
        // two. The screen dump serves as the failure message.
        assertEquals(phone.screen(), 2, phone.screen().split("\"Смена 12 часов\"").length);

        // A switch that the balance doesn't cover: the old plan is closed, the chosen one refused
        // and still listed.
        server.state.credit(driver(me), new BigDecimal(300));
        phone.tap("10 заказов");
        phone.waitForText("Выбрать тариф «10 заказов»?");
        phone.tap("tv_default_dialog_positive");
        // Waits until the server holds plan 3 before going back, so that the next dialog names «10
        // заказов» as the plan to close.
        phone.waitFor("the plan", () -> Long.valueOf(3).equals(driver(me).activePlan));
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter"));
        phone.tap("cv_home_button_tariff");
        phone.waitForText("Тариф водителя");
        phone.tap("Сутки");
        phone.waitForText("Закрыть тариф «10 заказов» и выбрать «Сутки»?");
        phone.tap("tv_default_dialog_positive");
        // After the 300 credit the server reports a balance of 150, which is under the 500 price,
        // so the switch is refused. The dialog's positive button must close it before the list
        // shows again.
        phone.waitForText("Not enough money: the plan costs 500, the balance is 150");
        phone.tap("tv_default_dialog_positive");
        phone.waitForText("Выбор тарифа");
        phone.settle(1000);
        // «Сутки» must still be listed after the refusal; it is checked once the list has settled.
        assertTrue(phone.screen(), phone.screen().contains("\"Сутки\""));
    }
}
