/*
 * Types a code that cannot be the texted one. It then expects a refusal toast, no registration
 * screen, no driver at the server and the code entry still shown.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J2's error path from the launcher: a wrong SMS code is refused with the server's message, the
 * login screen stays at code entry and the server made no account.
 */
public class LoginRegistrationTest extends TestSession {

    @Test
    public void wrongCodeIsRefusedAndLogsNobodyIn() throws Exception {
        String code = codeTexted("9001110401");
        // Any code but the texted one: a texted 1111 gets 2222, and anything else gets 1111.
        phone.type("login_phone_code", code.equals("1111") ? "2222" : "1111");
        phone.tap("login_main_button");
        phone.waitForText("(toast) Неверный код");

        phone.settle(1000);
        assertFalse(phone.top() instanceof ActivityStartRegistration);
        assertNull(driver("9001110401"));
        phone.waitForText("Подтвердить код");
    }
}
