package ru.aldera.hivetaxidriverapp.ribs.drawer;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J28: the drawer's settings list the driver's options; the theme chosen in its dialog shows in the list. */
public class SettingsTest extends TestSession {

    @Test
    public void aThemeChosenInTheDialogShowsInTheList() throws Exception {
        home("9001110205");
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_settings]");
        phone.tap("tv_home_drawer_settings");
        phone.waitForText("SettingsRouter");
        phone.waitForText("\"Автоматически\"");
        phone.tap("Тема");
        phone.waitForText("Выбор темы");
        phone.waitForText("\"Ночная\"");
        phone.tap("Ночная");
        phone.tap("tv_view_single_choice_dialog_ok");
        phone.waitFor("the dialog closed", () -> !phone.screen().contains("Выбор темы"));
        phone.waitForText("\"Ночная\"");
    }
}
