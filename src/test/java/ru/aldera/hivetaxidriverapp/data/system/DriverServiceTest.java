/*
 * Checks that position reports keep reaching ServerStandIn through three phases: on shift with the
 * app open, after phone.close leaves the app, and after the server closes every socket session.
 * Each phase moves the phone to a new coordinate and waits until the driver's stored lat and lon
 * match it, so a report from an earlier phase cannot satisfy a later wait.
 */
package ru.aldera.hivetaxidriverapp.data.system;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;
import standin.Socket;
import standin.State;

/**
 * J36: on shift the session service sends the phone's position to the server; it goes on doing so
 * when the driver leaves the app, and after the server drops the socket it connects again.
 */
public class DriverServiceTest extends TestSession {

    @Test
    public void positionReachesTheServerInTheBackgroundAndAfterAReconnect() throws Exception {
        String me = "9001119002";
        onShift(me);
        State.Driver d = driver(me);
        // The phone has no Google location service: the driver picks the GPS as the source.
        settings("Геолокация", "GPS");

        phone.at(55.7558, 37.6173);
        phone.waitFor("the position on the server", () -> at(d, 55.7558, 37.6173));

        // The driver leaves the app: the service keeps the session.
        phone.close();
        phone.at(55.7433, 37.5665);
        phone.waitFor("the position from the background", () -> at(d, 55.7433, 37.5665));

        // The server drops the socket: the app connects and signs in again.
        for (Socket s : server.sessions) s.close();
        phone.at(55.7297, 37.6011);
        phone.waitFor("the position after the reconnect", () -> at(d, 55.7297, 37.6011));
    }

    private static boolean at(State.Driver d, double lat, double lon) {
        // Matches within 1e-6 degrees, about a tenth of a metre, so rounding along the way does
        // not matter; a null lat means no report has come yet.
        return d.lat != null && Math.abs(d.lat - lat) < 1e-6 && Math.abs(d.lon - lon) < 1e-6;
    }
}
