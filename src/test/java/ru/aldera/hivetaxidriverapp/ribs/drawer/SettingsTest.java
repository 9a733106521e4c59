/*
 * Drives the app with a test phone through the drawer's settings screen, picks a theme or a map in
 * its single-choice dialog, and checks that the list then shows the choice. Each test starts from
 * home with its own driver number.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J28: the drawer's settings list the driver's options; the theme chosen in its dialog recreates the
 * activity, which comes back on the settings with the theme in the list.
 */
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
        // Taken before OK so the wait below can tell that the theme change recreated the activity;
        // taken after the tap, it might already be the new one.
        android.app.Activity before = phone.top();
        phone.tap("tv_view_single_choice_dialog_ok");
        phone.waitFor("the activity recreated", () -> phone.top() != before);
        // The recreated activity must show the settings router again, with the dialog gone, before
        // the list is read.
        phone.waitFor("the settings back", () -> phone.screen().contains("/ SettingsRouter") && !phone.screen().contains("Выбор темы"));
        phone.waitForText("\"Ночная\"");
    }

    @Test
    public void aMapChosenInTheDialogShowsInTheList() throws Exception {
        home("9001110215");
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_settings]");
        phone.tap("tv_home_drawer_settings");
        phone.waitForText("SettingsRouter");
        phone.waitForText("\"Google\"");
        phone.tap("Карта");
        phone.waitForText("Выбор карты");
        phone.tap("OSM");
        phone.tap("tv_view_single_choice_dialog_ok");
        // The map choice is not expected to recreate the activity, so only the dialog closing is
        // awaited.
        phone.waitFor("the settings back", () -> phone.screen().contains("/ SettingsRouter") && !phone.screen().contains("Выбор карты"));
        phone.waitForText("\"OSM\"");
    }
}
