/*
 * Covers the start paths. home logs a new number in and reaches Home, whose tiles are checked
 * along with the absence of the update notice. exit then closes the app, and a new launch must
 * land on Home without the login button, which shows the account was stored. The second test marks
 * the app as outdated at the server and logs in. It clears the dialogs that come first and checks
 * that back leaves the update dialog in place and that the dialog's exit closes the app.
 */
package ru.aldera.hivetaxidriverapp.ribs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * J1, J2 and the forced-update check, from the launcher: a new phone number logs in with the code
 * the server texts (the central lookup gives the server list), the stored account then goes from
 * the launcher straight to Home; an app version that the server refuses gets the update dialog,
 * which back does not close.
 */
public class ActivityStartTest extends TestSession {

    @Test
    public void newNumberLogsInAndTheStoredAccountGoesHomeFromTheLauncher() throws Exception {
        home("9001110101");
        assertNotNull(driver("9001110101"));
        assertFalse(phone.screen().contains("Доступна новая версия приложения"));
        // Home with its shift switch and tiles.
        assertTrue(phone.screen().contains("[fl_home_shift_switch]"));
        assertTrue(phone.screen().contains("[cv_home_button_orders]"));

        // Home's exit closes the app; the launcher then opens it again.
        exit();
        phone.launch();
        phone.waitFor("Home from the launcher", () -> phone.top() instanceof MainActivity && phone.screen().contains("HomeRouter"));
        assertFalse(phone.screen().contains("[preparing_login]"));
    }

    /** Home's exit closes the app. */
    private void exit() throws InterruptedException {
        phone.tap("cv_home_button_exit");
        phone.settle(500);
        // The close confirmation is answered only when it shows.
        if (phone.screen().contains("Закрыть приложение")) phone.tap("Да");
        // top() being null means no activity is left.
        phone.waitFor("the app closed", () -> phone.top() == null);
    }

    @Test
    public void refusedAppVersionShowsTheUpdateDialogThatBackDoesNotClose() throws Exception {
        server.state.outdatedApp = true;
        try {
            login("9001110102");
            // The location request and the error of the requests that went out before the refused
            // auth show over it first: the driver taps them away.
            phone.waitFor("the update dialog", () -> {
                String screen = phone.screen();
                if (screen.contains("\"Ошибка -32600\"") || screen.contains("/ DialogInfoAboutLocationPermission"))
                    phone.tap("tv_default_dialog_positive");
                return screen.contains("Доступна новая версия приложения");
            });
            // Back must leave the update dialog in place.
            phone.back();
            phone.settle(500);
            assertTrue(phone.screen().contains("Доступна новая версия приложения"));
            // Its exit closes the app.
            phone.tap("Выйти");
            phone.waitFor("the app closed", () -> phone.top() == null);
        } finally {
            // Reset even when an assertion fails, so the flag does not outlast this test.
            server.state.outdatedApp = false;
        }
    }
}
