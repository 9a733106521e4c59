/*
 * Opens the drawer for a driver with no phone on record, types a number into the shared edit
 * dialog and checks it both in the server's driver record and on screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J38: the drawer's phone row opens the shared edit dialog; the number typed reaches the server and shows. */
public class PhoneEditTest extends TestSession {

    @Test
    public void thePhoneTypedInTheEditDialogIsSaved() throws Exception {
        home("9001110206");
        phone.tap("toolbar_button_left");
        phone.waitForText("Телефон не указан");
        phone.tap("ll_home_drawer_phone_container");
        phone.waitForText("[et_view_edit_dialog_field]");
        phone.type("et_view_edit_dialog_field", "9161234567");
        phone.tap("tv_view_edit_dialog_ok");
        // The saved number reaches the server asynchronously, so the server's state is polled
        // before the screen and the assertion are checked.
        phone.waitFor("the number saved", () -> "9161234567".equals(driver("9001110206").bankPhone));
        phone.waitForText("\"9161234567\"");
        assertEquals("9161234567", driver("9001110206").bankPhone);
    }
}
