package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord;

/**
 * J13: at the end of the ride the driver finishes the order: the receipt of the ride (boarding,
 * distance, time) shows with its total; "finish" completes it at the server, the app waits for the
 * client's card payment until the server closes the order. A ride kept on the phone for resending
 * (order 50012, whose id holds this one's) stays kept.
 */
public class FinishOrderTest extends RideSession {

    @Test
    public void finishedCardOrderWaitsForThePayment() throws Exception {
        String me = "9001120003";
        server.state.trip(5001).order.addProperty("paymentType", "credit_card"); // the client pays by card
        server.state.cardPaymentSeconds = 8;
        underway(me);
        drive(10);

        tap("tt_button_finish");
        phone.waitForText("\"Завершение заказа\"");
        String receipt = after("[btn_view_order_finish]");
        assertTrue(receipt, receipt.contains("[btn_view_order_finish] \"Завершить\""));
        assertTrue(receipt, receipt.contains("\"Посадка\"\n  \"99 ₽\"\n  \"Расстояние 0."));
        assertTrue(receipt, receipt.contains("\"Завершение заказа\"\n  \"99 ₽\""));

        SharedPreferences quanetroList = RuntimeEnvironment.getApplication().getSharedPreferences("QuanetroList", Context.MODE_PRIVATE);
        Set<String> kept = Collections.singleton(new Gson().toJson(new QuanetroRecord(50012, "[]", null, 60, null, null)));
        quanetroList.edit().putStringSet("completedOrders", kept).commit();
        tap("btn_view_order_finish");
        phone.waitFor("the order completed at the server", () -> server.state.trip(5001).status == 8);
        phone.waitForText("Осталось времени:");
        assertTrue(phone.screen().startsWith("== MainActivity / LantaZaRouter"));

        phone.waitFor("the order closed", () -> server.state.trip(5001).status == 5);
        JsonObject row = server.state.completedOrders.get(0);
        assertEquals(5001, row.get("orderId").getAsLong());
        assertEquals("credit_card", row.get("paymentMethod").getAsString());
        assertEquals(99, row.get("total").getAsInt());
        assertEquals(kept, quanetroList.getStringSet("completedOrders", null));
        // The order leaves the driver's list: the waiting screen and the taximeter close.
        phone.waitFor("the waiting screen closed", () -> !phone.screen().contains("Осталось времени:")
                && !phone.screen().contains("\"Таксометр\""));
    }
}
