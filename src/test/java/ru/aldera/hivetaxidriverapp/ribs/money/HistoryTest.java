/*
 * Seeds one completed order for the driver and follows it through the money screen's earnings
 * history: today's count, a week's period, the order list and one order's details. The helper
 * order builds the row in the shape the server keeps completed orders, with a pickup, a
 * destination and a total of 430.
 */
package ru.aldera.hivetaxidriverapp.ribs.money;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J25: the money screen's history: the earnings of a chosen period, its orders and one order's details. */
public class HistoryTest extends TestSession {

    @Test
    public void aChosenPeriodListsItsOrdersAndOneOpensWithDetails() throws Exception {
        home("9001110203");
        // An order the driver completed a minute ago, as the server keeps it (State.completedOrders).
        server.state.completedOrders.add(order(driver("9001110203").identity, 7201,
                OffsetDateTime.now().minusMinutes(1).truncatedTo(ChronoUnit.SECONDS)));
        // The order dated a minute back falls in today's default period, which therefore reads "1
        // заказ".
        phone.tap("cv_home_button_money");
        phone.waitForText("История начислений");
        phone.tap("История начислений");
        phone.waitForText("\"Сегодня\"");
        phone.waitForText("\"1 заказ\"");

        phone.tap("tv_view_history_period");
        phone.waitForText("HistoryPeriodRouter");
        phone.tap("tv_history_period_week");
        // A dash between two dates shows that the period is now a range, so the week has been
        // applied.
        phone.waitForText(" – ");
        phone.waitForText("\"1 заказ\"");
        // 430 is the seeded order's total.
        phone.waitForText("\"430 ₽\"");

        // The orders count opens the period's orders, listed by their pickup address.
        phone.tap("tv_view_history_orders_count");
        phone.waitForText("Тверская улица, 7");
        phone.tap("Тверская улица, 7");
        phone.waitForText("HistoryOrderDetailsRouter");
        // The details screen must show the seeded destination.
        phone.waitForText("Ленинградский проспект, 37");
    }

    /**
     * The pickup text goes into both address and submission, and 430 is set both inside cost and
     * as the top-level total.
     */
    private static JsonObject order(String driver, long id, OffsetDateTime at) {
        JsonObject row = new JsonObject();
        row.addProperty("driver", driver);
        row.addProperty("orderId", id);
        row.addProperty("dateTime", at.toString());
        row.addProperty("address", "Тверская улица, 7");
        row.addProperty("submission", "Тверская улица, 7");
        row.addProperty("destination", "Ленинградский проспект, 37");
        row.addProperty("distance", 9400);
        row.addProperty("comment", "У подъезда");
        JsonObject cost = new JsonObject();
        cost.addProperty("total", 430);
        cost.addProperty("subsidised", false);
        row.add("cost", cost);
        row.addProperty("total", 430);
        row.addProperty("tariffShortName", "Эконом");
        row.addProperty("paymentMethod", "cash");
        return row;
    }
}
