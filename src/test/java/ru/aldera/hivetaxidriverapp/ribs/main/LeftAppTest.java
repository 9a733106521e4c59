/*
 * Two tests leave the app on shift with phone.close and bring it back. The first comes back
 * through an offer the server pushes, the second through the launcher. The first test then uses
 * the Home built on the offer path to reach the avatar camera, the money screen and the orders'
 * filters, going back to Home between them.
 */
package ru.aldera.hivetaxidriverapp.ribs.main;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J36 with J8, J31, J22, J17 and J4: the driver leaves the app on shift (every activity closed, the
 * session service goes on). An offer then opens the app over the main screen that the service
 * builds; declined, that Home opens the avatar's camera, the money screen with its rows and the
 * orders' filters. Opened again from the launcher while the session runs, the app goes on to Home.
 */
public class LeftAppTest extends TestSession {

    @Test
    public void anOfferOpensTheAppWhoseHomeOpensTheCameraTheMoneyAndTheFilters() throws Exception {
        String me = "9001117031";
        onShift(me);
        phone.close();
        // The dispatcher grants the plan again with offers on: the server offers an order.
        driver(me).autoOfferMuted = false;
        server.state.grantPlan(driver(me), 1);
        phone.waitFor("the offer screen", () -> phone.screen().contains("[btn_offer_accept]\n"));
        driver(me).autoOfferMuted = true; // no next offer after the decline
        phone.tap("iv_offer_decline");
        // Declining lands on the orders list; back from it must reach Home.
        phone.waitForText("== MainActivity / OrdersRouter");
        phone.back();
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter\n"));

        avatarCamera();
        // Back from the camera returns to Home, with the drawer still open.
        phone.back();
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter\n"));
        phone.back(); // the drawer, still open over Home
        phone.waitForText("[cv_home_button_orders]");

        phone.tap("cv_home_button_money");
        // The money screen is recognised by its Транзакции row.
        phone.waitForText("[tap] \"Транзакции\"");
        phone.back();
        phone.waitForText("[cv_home_button_orders]");

        phone.tap("cv_home_button_orders");
        phone.waitForText("OrdersRouter");
        phone.tap("fl_view_orders_filters");
        phone.waitForText("\"Новый шаблон\"");
    }

    @Test
    public void theLauncherOnShiftGoesHome() throws Exception {
        onShift("9001117032");
        phone.close();
        phone.launch();
        phone.waitFor("Home from the launcher", () -> phone.screen().contains("== MainActivity / HomeRouter"));
        // The switch reads on, so the launcher reached Home with the running session's shift
        // state.
        phone.waitForText("[fl_home_shift_switch]\n  \"\" (on)");
    }
}
