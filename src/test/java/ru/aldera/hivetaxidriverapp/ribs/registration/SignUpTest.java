package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.Phone;
import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import standin.State;

/**
 * J2's sign-up from the launcher: the fleet, step one (name, a day of the date picker, city, which
 * it needs), step two (the car from the dictionary lists, the number's layout, the number on its
 * keyboard, the year), step three (the phone), step four (the code texted again, then typed), then
 * Home; the server registered the driver with the car. A birth date typed in another form is
 * refused at step three.
 */
public class SignUpTest extends TestSession {

    @Test
    public void newDriverSignsUpWithCarAndReachesHome() throws Exception {
        fleetAndName();
        phone.tap("reg_calendar");
        phone.waitForText("[tap] \"10\""); // the calendar's days
        phone.tap("10");
        phone.tap("OK");
        phone.waitForText("[reg_calendar] typed \"10.");
        // Step one goes on only with the city filled in.
        phone.tap("send_step_one_button");
        phone.settle(1000);
        assertTrue(phone.screen(), phone.screen().contains("[reg_residence]"));
        phone.type("reg_residence", "Москва");
        phone.tap("send_step_one_button");

        stepTwo();

        phone.waitForText("[login_phone_code]");
        phone.type("login_phone_code", "9001110601");
        phone.tap("send_step_tree_sms");
        phone.waitFor("the code", () -> server.state.codeSentTo("+79001110601") != null);
        phone.waitForText("[edit_step_tree_code]");
        // The SMS asked for again: the server texts a new code, and the screen says the request went out.
        phone.tap("reg_error_sms");
        phone.tap("reg_block_error_left");
        phone.waitForText("(toast) Запрос отправлен повторно");
        phone.type("edit_step_tree_code", server.state.codeSentTo("+79001110601"));
        phone.tap("send_step_tree_code");

        phone.waitFor("MainActivity", () -> phone.top() instanceof MainActivity);
        phone.waitForText("DialogInfoAboutLocationPermission");
        phone.tap("tv_default_dialog_positive");
        phone.waitForText("/ HomeRouter");

        State.Driver d = driver("9001110601");
        assertEquals("Иванов Пётр Сергеевич", d.name() + " " + d.middleName);
        JsonObject car = d.cars.get(0).getAsJsonObject();
        assertEquals("Kia Rio белый А123ВС77", car.get("brandName").getAsString() + " " + car.get("modelName").getAsString()
                + " " + car.get("colorName").getAsString() + " " + car.get("regnum").getAsString());
    }

    /**
     * A birth date typed in another form than the picker's (the field takes typing once its picker
     * is closed) is refused at step three, which stays usable; no code is asked for.
     */
    @Test
    public void birthDateTypedInAnotherFormIsRefusedAtStepThree() throws Exception {
        fleetAndName();
        phone.type("reg_calendar", "1990");
        phone.back(); // the picker that the field opens
        phone.type("reg_residence", "Москва");
        phone.tap("send_step_one_button");
        stepTwo();

        phone.waitForText("[login_phone_code]");
        phone.type("login_phone_code", "9001110602");
        phone.tap("send_step_tree_sms");
        phone.waitForText("(toast) Неверные дата или время");
        phone.waitForText("[send_step_tree_sms]"); // no progress left over the step
        assertNull(server.state.codeSentTo("+79001110602"));
    }

    /** The launcher's sign-up, its fleet, and the driver's name on step one. */
    private void fleetAndName() throws InterruptedException {
        phone = new Phone();
        phone.log = true;
        phone.launch();
        phone.waitForText("[preparing_reg]");
        phone.tap("preparing_reg");
        phone.waitForText("\"Таксопарк «Центр»\"");
        phone.tap("Таксопарк «Центр»");
        phone.waitForText("[reg_last_name]");
        phone.type("reg_last_name", "Иванов");
        phone.type("reg_first_name", "Пётр");
        phone.type("reg_middle_name", "Сергеевич");
    }

    /** Step two: the car from the dictionary lists, the number on its keyboard, the year. */
    private void stepTwo() throws InterruptedException {
        // Each list's pick leads on to the next: brand, model, colour, then the number's layout.
        phone.waitForText("[step_two_brands_frame]");
        phone.tap("step_two_brands_frame");
        for (String pick : new String[]{"Kia", "Rio", "белый", "Россия  A 555 AA 55"}) {
            phone.waitForText("\"" + pick + "\"");
            phone.tap(pick);
        }
        phone.waitForText("[step_two_reg_num]");
        phone.tap("step_two_reg_num");
        phone.waitForText("[tap] \"А\""); // the number's own keyboard
        for (String key : new String[]{"А", "1", "2", "3", "В", "С", "7", "7"}) phone.tap(key);
        phone.waitForText("typed \"А 123 ВС 77\"");
        phone.tap("step_two_body_types_frame");
        phone.waitForText("\"седан\"");
        phone.tap("седан");
        String year = String.valueOf(java.time.Year.now().getValue() - 1);
        phone.waitForText("[step_two_year]");
        phone.tap("step_two_year");
        phone.waitForText("\"" + year + "\"");
        phone.tap(year);
        phone.waitForText("[send_step_two_button]");
        phone.tap("send_step_two_button");
    }
}
