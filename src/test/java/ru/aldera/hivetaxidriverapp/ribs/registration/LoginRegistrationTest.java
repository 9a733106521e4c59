package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.Phone;
import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J2's error path from the launcher: a wrong SMS code is refused with the server's message, the
 * login screen stays at code entry and the server made no account.
 */
public class LoginRegistrationTest extends TestSession {

    @Test
    public void wrongCodeIsRefusedAndLogsNobodyIn() throws Exception {
        phone = new Phone();
        phone.log = true;
        phone.launch();
        phone.waitFor("the login choice", () -> phone.screen().contains("[preparing_login]"));
        phone.tap("preparing_login");
        phone.waitFor("the phone field", () -> phone.screen().contains("[login_phone_code]"));
        phone.type("login_phone_code", "9001110401");
        phone.tap("login_main_button");
        phone.waitFor("the code", () -> server.state.codeSentTo("+79001110401") != null);
        phone.waitForText("Подтвердить код");
        String code = server.state.codeSentTo("+79001110401");
        phone.type("login_phone_code", code.equals("1111") ? "2222" : "1111");
        phone.tap("login_main_button");
        phone.waitForText("(toast) Неверный код");

        phone.settle(1000);
        assertFalse(phone.top() instanceof ActivityStartRegistration);
        assertNull(driver("9001110401"));
        phone.waitForText("Подтвердить код");
    }
}
