/*
 * Joins a stand and leaves it from Home, checking the queue on the server's driver record and the
 * place on Home's TextViews, which are read through text().
 */
package ru.aldera.hivetaxidriverapp.ribs.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J16: from Home's stand tile the driver joins a stand (the server queues him, Home shows his place
 * and the stand's row shows that place) and leaves it ("Вне стоянки": the server drops him, Home's place goes).
 */
public class StandsTest extends TestSession {

    @Test
    public void standJoinedMarkedAndLeft() throws Exception {
        String me = "9001114401";
        onShift(me);
        // Lets Home settle after the shift begins, before the stand tile is tapped.
        phone.settle(1000);

        phone.tap("cv_home_button_stand");
        phone.waitForText("Киевский вокзал");
        phone.tap("Киевский вокзал");
        // Stand 401 must be the one the server queued the driver on.
        phone.waitFor("the queue", () -> Long.valueOf(401).equals(driver(me).standId));
        // Home's place field must read 1, and so must its queue field.
        phone.waitFor("the place on Home", () -> "1".equals(text("tv_home_button_stand_position")));
        assertEquals("1", text("tv_home_button_stand_queue"));
        phone.waitForText("\"1\"\n  \"Киевский вокзал\""); // the row shows the driver's place

        phone.tap("Вне стоянки");
        phone.waitFor("the stand left", () -> driver(me).standId == null);
        // After leaving, the place field shows a dash instead of a number.
        phone.waitFor("the place gone from Home", () -> "—".equals(text("tv_home_button_stand_position")));
        assertNull(driver(me).standId);
    }

    /**
     * Casts the view found by this id in the current window to TextView; any other view type
     * throws ClassCastException.
     */
    private String text(String id) {
        return ((android.widget.TextView) phone.find(phone.window(), id)).getText().toString();
    }
}
