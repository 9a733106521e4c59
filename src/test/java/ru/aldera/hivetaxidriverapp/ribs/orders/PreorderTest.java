/*
 * Works two seeded preorders through the orders list on shift. Trip 5102, the later one, is taken
 * from its info and waits among the driver's orders. Trip 5101, the sooner one, opens a
 * confirmation screen at once, is confirmed and opens its work screen. Both are read as the
 * server's State.Trip objects, whose status and driver fields are polled. movePreorder then
 * changes 5102's time so that the app shows its dialog.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import static org.junit.Assert.assertEquals;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.State;

/**
 * J6, J8: on shift the preorders tab lists the seeded preorders with their times; one taken from its
 * info waits for its time among the driver's own orders; the other, whose confirmation window is
 * open, is confirmed on the screen the app opens at once and is then worked as any taken order; a
 * preorder time that the dispatcher moves is told in a dialog.
 */
public class PreorderTest extends TestSession {

    @Test
    public void preordersAreTakenConfirmedAndMoved() throws Exception {
        String me = "9001127001";
        onShift(me);
        State.Trip later = server.state.trip(5102), soon = server.state.trip(5101);
        phone.tap("cv_home_button_orders");
        phone.waitForText("[fl_view_orders_tab_2]");
        phone.tap("fl_view_orders_tab_2");
        // The seeded time is converted to the device's zone and formatted HH:mm, as the list shows
        // it; the Комфорт tariff follows on the next line.
        String time = OffsetDateTime.parse(later.time).atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"));
        phone.waitForText("\"" + time + "\"\n  \"Комфорт\"");
        phone.waitForText("\"Москва, ул. Новый Арбат, 21\"");

        // The later preorder is found by its pickup, Большая Ордынка, 40.
        phone.tap("Москва, ул. Большая Ордынка, 40");
        phone.waitForText("[view_order_info_bottom_positive_button] \"Принять заказ\"");
        phone.tap("view_order_info_bottom_positive_button");
        phone.waitFor("the later preorder taken", () -> driver(me).identity.equals(later.driver));
        // Taken but not confirmed, it has status 7, while the confirmed one below reaches 2.
        assertEquals(7, later.status);

        phone.waitForText("\"Москва, ул. Новый Арбат, 21\"");
        phone.tap("Москва, ул. Новый Арбат, 21");
        phone.waitForText("[view_order_info_bottom_positive_button] \"Принять заказ\"");
        phone.tap("view_order_info_bottom_positive_button");
        // Taking the sooner preorder opens TagPreorder at once, whose accept button reads
        // Подтвердить.
        phone.waitForText("== MainActivity / TagPreorder");
        phone.waitForText("[btn_offer_accept]\n  \"Подтвердить\"");
        phone.tap("btn_offer_accept");
        // later and soon are polled directly, which relies on the server updating these same trip
        // objects.
        phone.waitFor("the preorder confirmed", () -> soon.status == 2);
        assertEquals(driver(me).identity, soon.driver);

        // Both under "Мои"; the confirmed one opens its work.
        phone.waitForText("[fl_view_orders_tab_3]");
        phone.tap("fl_view_orders_tab_3");
        phone.waitFor("both among the driver's own", () -> phone.screen().contains("\"Москва, ул. Большая Ордынка, 40\"")
                && phone.screen().contains("\"Москва, ул. Новый Арбат, 21\""));
        phone.tap("Москва, ул. Новый Арбат, 21");
        phone.waitForText("[order_work_action_button] \"На месте\"");

        // Moves 5102's time, with 30 as the argument, while the other order's work screen is open;
        // the app must report the change in a dialog.
        server.state.movePreorder(5102, 30);
        phone.waitForText("\"Время предварительного заказа изменено\"");
    }
}
