/*
 * Measures the taximeter on a tariff stripped of some items. Fifteen fixes must raise the
 * kilometres to at least 0.3 and the fare above its start, the server must hold the last fix, and
 * the ride time must move. Idle then starts and its clock must move, and the order details from
 * the menu must list pickup, note and destination. counters and idleClock pull their values from
 * the taximeter's part of the screen by pattern and fail the test when the pattern is missing.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.google.gson.JsonArray;

/**
 * J10: with the client on board the taximeter counts as the car drives: distance, fare and ride
 * time; idle starts from its button and its clock runs; the menu shows the order's details.
 */
public class TaximeterTest extends RideSession {

    @Test
    public void countsTheRideAndIdle() throws Exception {
        String me = "9001120001";
        // The fleet's tariff "Эконом" without its included 2 km and 5 minutes: the fare counts
        // from the start (18 a km, 6 a minute, idle 5 a minute).
        JsonArray items = server.state.seedItem("tariffs", "1").getAsJsonArray("items");
        // Walking backwards keeps each removal from shifting the indices still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            int type = items.get(i).getAsJsonObject().get("typeId").getAsInt();
            if (type == 2 || type == 3) items.remove(i);
        }
        underway(me);
        phone.waitFor("the tariff", () -> meter().contains("\"Эконом\""));
        assertTrue(meter().contains("\"Наличные\""));
        String[] start = counters();

        drive(15); // 420 m north
        // 15 fixes are 0.00405 degrees, about 420 m, so 0.3 km leaves a margin.
        phone.waitFor("the kilometres", () -> Float.parseFloat(counters()[0]) >= 0.3f);
        String[] driven = counters();
        assertTrue(meter(), Integer.parseInt(driven[1]) > Integer.parseInt(start[1]));
        // The last fix is LAT plus 0.00405, that is 55.76185. The 1e-6 tolerance absorbs
        // floating-point error.
        phone.waitFor("the position at the server", () -> Math.abs(driver(me).lat - (LAT + 15 * 0.00027)) < 1e-6);
        phone.settle(1500);
        assertNotEquals("the ride time runs", driven[2], counters()[2]);

        tap("tt_button_idle");
        // Waits for the idle clock to show under its button while it is still in its first ten
        // seconds.
        phone.waitFor("the idle clock", () -> meter().contains("[tt_button_idle]\n  \"00:0"));
        String idle = idleClock();
        phone.settle(2000);
        assertNotEquals("the idle clock runs", idle, idleClock());

        tap("tt_menu");
        phone.waitForText("\"Другое\"");
        tap("t_o_show_order_info");
        phone.waitForText("\"Информация о заказе\"");
        assertTrue(after("\"Информация о заказе\"").contains("\"Москва, ул. Тверская, 7\"\n  \"Второй подъезд\"\n  \"Москва, Киевский вокзал\""));
    }

    /** The kilometres, the fare (shown below the menu button) and the ride time (m:ss). */
    private String[] counters() {
        // Group 1 is the kilometres above the menu button, group 2 the fare below it, and group 3
        // the ride time after the payment type. The (?s) flag lets .* cross the lines in between.
        Matcher m = Pattern.compile("\"([\\d.]+)\"\n  \\[tt_menu]\n  \"(\\d+)\"(?s).*\"Наличные\"\n  \"(\\d+:\\d\\d)\"").matcher(meter());
        assertTrue(meter(), m.find());
        return new String[]{m.group(1), m.group(2), m.group(3)};
    }

    private String idleClock() {
        Matcher m = Pattern.compile("\\[tt_button_idle]\n  \"(\\d\\d:\\d\\d)\"").matcher(meter());
        assertTrue(meter(), m.find());
        return m.group(1);
    }
}
