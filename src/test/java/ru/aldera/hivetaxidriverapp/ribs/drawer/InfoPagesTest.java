/*
 * Opens three drawer items in turn from Home, going back after each one. Each screen is checked by
 * its router name, and help and about also by their title text.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J32, J33: the drawer's help, about and certificate items open their screens. */
public class InfoPagesTest extends TestSession {

    @Test
    public void helpAboutAndCertificateOpen() throws Exception {
        home("9001110207");
        open("tv_home_drawer_help", "SupportRouter");
        phone.waitForText("[toolbar_button_left] \"Назад\"\n  \"Помощь\""); // the screen's title
        phone.back();
        open("tv_home_drawer_about", "AboutRouter");
        phone.waitForText("[toolbar_button_left] \"Назад\"\n  \"О программе\"");
        phone.waitForText("[tv_owner_privacy_policy]");
        phone.back();
        open("tv_home_drawer_certificate", "CertificateRouter");
    }

    private void open(String item, String screen) throws InterruptedException {
        phone.waitForText("HomeRouter");
        // After a back the drawer may still be open, so the toolbar button is tapped only when the
        // item is not already on the screen.
        if (!phone.screen().contains("[" + item + "]")) phone.tap("toolbar_button_left"); // the drawer, unless still open
        phone.waitForText("[" + item + "]");
        phone.tap(item);
        phone.waitForText(screen);
    }
}
