/*
 * Switches one option on through the phone and checks it on the server's copy of the driver's cars
 * before checking the switch on screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.tiles;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonElement;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J21: the shift car's options are listed from Home's options tile and one is switched on. */
public class CarOptionsTest extends TestSession {

    @Test
    public void optionSwitchedOn() throws Exception {
        String me = "9001114301";
        onShift(me);

        phone.tap("cv_home_button_option");
        phone.waitForText("Детское кресло");
        // In the screen dump a switch shows as its id, its own empty text and its state, with the
        // option's label on the next indented line, so the match ties the state to that one
        // option.
        assertTrue(phone.screen().contains("[sw_item_option] \"\" (off)\n  \"Детское кресло\""));
        assertTrue("the fixed option can't be switched", phone.screen().contains("[sw_item_option] \"\" (on) (disabled)\n  \"Оплата картой\""));
        phone.tap("Детское кресло");
        phone.waitFor("the option on the server", () -> option(me, 22));
        phone.waitForText("[sw_item_option] \"\" (on)\n  \"Детское кресло\"");
    }

    /**
     * Looks only at the car with id 12 and returns the state of the option with this id; if the
     * car or the option is absent it returns false, so waitFor keeps polling rather than failing.
     */
    private static boolean option(String me, long id) {
        for (JsonElement car : driver(me).cars)
            if (car.getAsJsonObject().get("id").getAsLong() == 12)
                for (JsonElement o : car.getAsJsonObject().getAsJsonArray("optionList"))
                    if (o.getAsJsonObject().get("id").getAsLong() == id) return o.getAsJsonObject().get("state").getAsBoolean();
        return false;
    }
}
