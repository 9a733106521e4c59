/*
 * Edits order 5001's route mid-ride, then finishes away from the destination. With the server's
 * destination correction on, a stop found by the address search is added from the taximeter menu.
 * The server's route must then become pickup, station and the new stop, and the order details must
 * list them. Three fixes later the finish asks for a route check, and picking the offered address
 * must replace the last stop at the server before the finish screen opens. texts reads the route's
 * formatted addresses straight from the server state.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonElement;

/**
 * J11: during the ride the driver adds a stop from the taximeter's menu, found by the address
 * search; the server gets the new route and the order's details show it. Finishing away from the
 * destination, the fleet's destination check proposes the address where the car is as the new
 * destination; the server gets it and the finish screen opens.
 */
public class RouteEditTest extends RideSession {

    @Test
    public void stopAddedAndDestinationChecked() throws Exception {
        String me = "9001120002";
        // Turns on the server-side check whose proposal the finish step later depends on.
        server.state.destinationCorrection = true;
        underway(me, "Карта", "OSM"); // the address picker lists what it finds once its map is up
        tap("tt_menu");
        phone.waitForText("\"Другое\"");
        tap("t_o_add_adress");
        phone.waitForText("\"Изменить маршрут\"");
        tap("Добавить адрес в маршрут");
        phone.waitForText("[et_choose_address]");
        phone.type("et_choose_address", "Арбат");
        // Searches only the part of the screen from the address field on, so the same text on a
        // screen below doesn't count.
        phone.waitFor("the address found", () -> after("[et_choose_address]").contains("Арбат, 10"));
        // tapIn targets the result list, as the same address can also show elsewhere on screen.
        tapIn("rv_choose_address_list", "Арбат, 10");
        phone.back(); // the picker
        // The expected order puts the new stop after the station, with the station row's remove
        // button between them.
        phone.waitFor("the new stop listed", () -> !phone.screen().contains("[et_choose_address]")
                && phone.screen().contains("\"Москва, Киевский вокзал\"\n  [view_item_edit_address_editable_remove] \"Удалить\"\n  \"Москва, ул. Арбат, 10\""));
        tap("ib_choose_address_success"); // done
        // The wait only counts three stops; the exact list is checked once the count is reached.
        phone.waitFor("the route at the server", () -> texts().size() == 3);
        assertEquals(List.of("Москва, ул. Тверская, 7", "Москва, Киевский вокзал", "Москва, ул. Арбат, 10"), texts());
        phone.waitForText("\"Заказ был изменён\"");
        phone.back(); // the dialog
        phone.settle(300);
        phone.back(); // the route list
        phone.settle(300);
        tap("t_o_show_order_info");
        phone.waitForText("\"Информация о заказе\"");
        assertTrue(after("\"Информация о заказе\"").contains("\"Москва, Киевский вокзал\"\n  \"Москва, ул. Арбат, 10\""));
        phone.back(); // the details
        phone.settle(300);
        phone.back(); // the menu
        phone.settle(300);

        drive(3); // 90 m on from Tverskaya 7, far from the new destination
        tap("tt_button_finish");
        phone.waitForText("\"Проверьте маршрут\"");
        assertTrue(after("\"Проверьте маршрут\"").contains("[cont_case2_order1]"));
        // The proposed address shows here without the city prefix, while the server stores it with
        // the prefix.
        assertTrue(after("[button_add_address]").contains("\"ул. Тверская, 7\""));
        tap("cont_case2_order1"); // the proposed address for the destination
        // The route keeps three entries; only the last is replaced by the address where the car
        // stands.
        phone.waitFor("the destination at the server", () -> texts().get(2).equals("Москва, ул. Тверская, 7"));
        assertEquals(3, texts().size());
        phone.waitForText("\"Завершение заказа\"");
    }

    /** The order's route as the server has it. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (JsonElement a : server.state.trip(5001).route) texts.add(a.getAsJsonObject().get("formatted").getAsString());
        return texts;
    }
}
