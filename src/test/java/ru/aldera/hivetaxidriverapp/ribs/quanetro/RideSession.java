/*
 * Base for the taximeter tests. underway takes a driver from Home to a running taximeter on order
 * 5001 and returns the phone. The helpers read or tap the screen dump, in which the view opened
 * last is printed last. meter and after cut the dump from the last occurrence of a marker, so
 * checks see only the top screen. drive moves the phone north from LAT, LON one fix a second, and
 * tap and tapIn wait a short settle after each tap.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;


import ru.aldera.hivetaxidriverapp.Phone;
import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * The way to the taximeter, as a driver goes it: Home, the GPS as the location source (this phone
 * has no Google services), the first offer accepted, "arrived" at the pickup and "go" with the
 * client on board.
 */
public abstract class RideSession extends TestSession {
    /** The pickup of order 5001 (Tverskaya 7). */
    static final double LAT = 55.7578, LON = 37.6119;

    /** Settings are pairs of a setting and its choice (e.g. "Карта", "OSM") besides the GPS. */
    protected Phone underway(String digits, String... settings) throws InterruptedException {
        home(digits);
        // The GPS pair comes first, then the caller's pairs: underway(me, "Карта", "OSM") builds
        // four entries, the GPS pair and then the map pair.
        String[] choices = new String[settings.length + 2];
        choices[0] = "Геолокация";
        choices[1] = "GPS";
        System.arraycopy(settings, 0, choices, 2, settings.length);
        settings(choices);
        phone.at(LAT, LON);
        takeOffer(digits);
        // Set after the offer is taken, so it mutes only offers that would follow this ride.
        driver(digits).autoOfferMuted = true; // no next offer over the end of this ride
        phone.waitForText("[order_work_action_button] \"На месте\"");
        phone.tap("order_work_action_button");
        phone.waitForText("[order_work_action_button] \"Поехали\"");
        phone.tap("order_work_action_button");
        phone.waitFor("the ride at the server", () -> server.state.trip(5001).status == 4);
        phone.waitForText("\"Таксометр\"");
        // A tariff reply that comes too late is asked for again after the taximeter's 20 s wait.
        phone.waitFor("the fare", 45_000L, () -> !meter().contains("\"Ожидание расчёта стоимости\""));
        return phone;
    }

    /** A tap on the text inside the view (a list), not on the same text of a screen below. */
    protected void tapIn(String within, String text) throws InterruptedException {
        phone.tapIn(within, text);
        phone.settle(300);
    }

    /** Drives north from the pickup at 108 km/h (the taximeter drops fixes of a car faster than 130): a fix a second, 30 m on. */
    protected void drive(int fixes) throws InterruptedException {
        for (int i = 1; i <= fixes; i++) {
            // Fix i lies i times 0.00027 degrees north: fix 3 is 0.00081 degrees, about 90 m.
            phone.at(LAT + i * 0.00027, LON);
            phone.settle(1000);
        }
    }

    /** The screen from the last place that shows the text on (the screen on top comes last). */
    protected String after(String text) {
        String screen = phone.screen();
        int at = screen.lastIndexOf(text);
        // Absent text gives an empty string, so contains checks on the result fail instead of
        // throwing.
        return at < 0 ? "" : screen.substring(at);
    }

    /** The taximeter's part of the screen (it lies above the screens it was opened over). */
    protected String meter() {
        String screen = phone.screen();
        // Call only with the taximeter title on screen. Without it, lastIndexOf gives -1 and
        // substring throws, which is why underway waits for the title first.
        return screen.substring(screen.lastIndexOf("\"Таксометр\""));
    }

    /** A tap, then the phone's frames run (a second tap at once would be taken for a double tap). */
    protected void tap(String target) throws InterruptedException {
        phone.tap(target);
        phone.settle(300);
    }
}
