/*
 * Logs a car account in. Its phone is registered as a car phone at the server before the code is
 * requested, and the typed code leads to the callsign screen. The server's callsign and PIN for
 * that account are then typed. After up to three location dialogs are dismissed, Home must show.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;


import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import standin.State;

/**
 * J3: a car account (the login reply's owner "car") goes from the launcher to the callsign screen,
 * which shows the car; the driver's callsign and the PIN (the keyboard's Done) sign the session in
 * and Home comes up.
 */
public class CarAccountTest extends TestSession {

    @Test
    public void callsignAndPinLeadToHome() throws Exception {
        // Added before the code request, so the server already treats the number as a car's when
        // it answers the login.
        server.state.carPhones.add("+79001110301");
        String code = codeTexted("9001110301");
        phone.type("login_phone_code", code);
        phone.tap("login_main_button");

        phone.waitFor("the callsign screen", () -> phone.top() instanceof ActivityInitPin);
        State.Driver car = driver("9001110301");
        phone.waitForText("Kia");
        phone.type("callsign_value", String.valueOf(car.callsign));
        phone.tap("send_fv_pin");
        phone.waitFor("the PIN field", () -> phone.screen().contains("[pin_value]"));
        phone.type("pin_value", car.pin);
        phone.done("pin_value");

        phone.waitFor("MainActivity", () -> phone.top() instanceof MainActivity);
        phone.settle(2000);
        // Taps the location permission dialog away up to three times, in case it shows again after
        // a tap.
        for (int i = 0; i < 3 && phone.screen().contains("DialogInfoAboutLocationPermission"); i++) {
            phone.tap("tv_default_dialog_positive");
            phone.settle(1500);
        }
        phone.waitFor("Home", () -> phone.screen().contains("HomeRouter"));
    }
}
