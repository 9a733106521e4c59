/*
 * Shared base for the job tests: one ServerStandIn per test class, started before any app code
 * runs, and a fresh Phone for each login. The helpers build on each other in a fixed order.
 * codeTexted launches the app and gets the texted code; login enters it and answers the location
 * prompt; home waits for MainActivity showing HomeRouter. onShift, takeOffer, settings and
 * avatarCamera all start from Home. Every step drives the screen by view id or text, then waits
 * for the screen text or server state it expects. closeApp ends both the phone and any live
 * session after each test.
 */
package ru.aldera.hivetaxidriverapp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import standin.ServerStandIn;
import standin.State;

/**
 * The shared set-up of the job tests: the server stand-in (started before the app, which reads its
 * central servers' setting once), a {@link Phone}, and a driver's way to Home as the program joins
 * it: the launcher, the login with the phone number and the code that the server texts, the start
 * screen with the stored account, the session and MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public abstract class TestSession {
    /**
     * Static so the class hooks can set it; every test in the class shares it, and driver() and
     * the helpers read its state.
     */
    protected static ServerStandIn server;
    /**
     * Null until codeTexted creates a Phone; each login replaces it.
     */
    protected Phone phone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ServerStandIn().start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void closeApp() {
        // phone is still null when a test fails before codeTexted, so close is skipped then.
        if (phone != null) phone.close();
        // The process ends with the test. Here App.active outlives it, and the next test's new
        // application would shut down a session of the old one (App.onCreate): shut it down now.
        if (App.active) App.instance.shutdown();
    }

    /** Logs a driver in with the phone number (ten digits) and waits for Home. */
    protected Phone home(String digits) throws InterruptedException {
        login(digits);
        // MainActivity on top is not enough: its screen text must also show HomeRouter.
        phone.waitFor("Home", () -> phone.top() instanceof MainActivity && phone.screen().contains("HomeRouter"));
        return phone;
    }

    /**
     * Home, then on shift with the first car, a plan granted by the stand-in (a test's own call) and
     * its offers muted, so that none comes over the screen.
     */
    protected Phone onShift(String digits) throws InterruptedException {
        home(digits);
        // The plan is granted before the switch is tapped. Muting offers on the driver's account
        // keeps an order offer from covering the screen.
        server.state.grantPlan(driver(digits), 1);
        driver(digits).autoOfferMuted = true;
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
        // This waits until the server records the shift; the screen is checked separately below.
        phone.waitFor("the shift", () -> driver(digits).onShift);
        // The switch shows the shift once the app has its reply and has read the car's options.
        phone.waitForText("[fl_home_shift_switch]\n  \"\" (on)");
        phone.settle(1500);
        return phone;
    }

    /**
     * Home, then on shift with the first car and a plan granted by the stand-in: the server offers
     * its first open order (5001), which the driver accepts on the offer screen.
     */
    protected Phone acceptOffer(String digits) throws InterruptedException {
        home(digits);
        return takeOffer(digits);
    }

    /** From Home: acceptOffer's shift, offer and accept (for a test that sets something up at Home first). */
    protected Phone takeOffer(String digits) throws InterruptedException {
        // autoOfferMuted is not set here, unlike onShift, so the server's offer can reach the
        // screen.
        server.state.grantPlan(driver(digits), 1);
        phone.tap("fl_home_shift_switch");
        phone.waitForText("Kia Rio");
        phone.tap("Kia Rio");
        phone.waitFor("the offer", () -> phone.screen().contains("[btn_offer_accept]\n"));
        phone.tap("btn_offer_accept");
        // The order counts as taken only once the server's trip 5001 names this driver's identity,
        // whatever the screen shows.
        phone.waitFor("the order taken", () -> driver(digits).identity.equals(server.state.trip(5001).driver));
        return phone;
    }

    /**
     * From Home, the drawer's settings: each pair of a setting and its choice, e.g. "Геолокация",
     * "GPS" (this phone has no Google services for the automatic source) or "Карта", "OSM"; then
     * back to Home.
     */
    protected void settings(String... choices) throws InterruptedException {
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_settings]");
        phone.tap("tv_home_drawer_settings");
        phone.waitForText("\"Язык\"");
        // choices are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // choices[c + 1].
        for (int c = 0; c < choices.length; c += 2) {
            String name = choices[c], choice = choices[c + 1];
            // Scrolls the list 150 px at a time, at most 20 times, until the setting's quoted name
            // is on screen. After 20 tries the loop stops and the tap is attempted anyway.
            for (int i = 0; i < 20 && !phone.screen().contains("\"" + name + "\""); i++) {
                ((androidx.recyclerview.widget.RecyclerView) phone.find(phone.window(), "rv_view_settings")).scrollBy(0, 150); // a swipe up
                phone.settle(200);
            }
            phone.tap(name);
            phone.waitForText("[tv_view_single_choice_dialog_ok]");
            phone.waitForText("\"" + choice + "\"");
            phone.tap(choice);
            phone.tap("tv_view_single_choice_dialog_ok");
            // Each dialog must close before the next setting is looked for, since its OK id would
            // otherwise still match on the screen.
            phone.waitFor("the dialog closed", () -> !phone.screen().contains("[tv_view_single_choice_dialog_ok]"));
        }
        // The first back leaves the settings screen for Home.
        phone.back();
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter"));
        phone.back(); // the drawer, still open over Home
        phone.waitForText("[toolbar_button_left]");
    }

    /** From Home: the drawer's avatar opens the camera screen, which asks for the camera permission (allowed). */
    protected void avatarCamera() throws InterruptedException {
        phone.tap("toolbar_button_left");
        phone.waitForText("[iv_home_drawer_avatar_container]");
        // Output is drained before the tap, so the permission line searched for below can only
        // come from this tap.
        phone.drain();
        phone.tap("iv_home_drawer_avatar_container");
        StringBuilder shown = new StringBuilder();
        // drain empties the output on every call, so the lambda appends each chunk to shown and
        // searches the whole. Checking only the latest drain would miss a line that came in an
        // earlier poll.
        phone.waitFor("the camera permission", () -> shown.append(phone.drain()).toString().contains("(permission android.permission.CAMERA allowed)"));
        phone.waitForText("== MainActivity / CameraPhotoRouter");
    }

    /** The launcher and the login screens, up to the code accepted; the location request allowed. */
    protected Phone login(String digits) throws InterruptedException {
        // Starts from scratch: codeTexted creates the new Phone and launches it.
        String code = codeTexted(digits);
        phone.type("login_phone_code", code);
        phone.tap("login_main_button");
        phone.waitFor("MainActivity", () -> phone.top() instanceof MainActivity);
        phone.settle(2000);
        // The location permission, asked for as the app explains why.
        for (int i = 0; i < 3 && phone.screen().contains("DialogInfoAboutLocationPermission"); i++) {
            phone.tap("tv_default_dialog_positive");
            phone.settle(1500);
        }
        return phone;
    }

    /** The launcher and the login with the phone number, up to the code field; the code texted. */
    protected String codeTexted(String digits) throws InterruptedException {
        // Each call replaces the field's earlier Phone with a new one.
        phone = new Phone();
        phone.log = true;
        phone.launch();
        phone.waitFor("the login choice", () -> phone.screen().contains("[preparing_input]"));
        phone.tap("preparing_input");
        phone.waitFor("the login by phone", () -> phone.screen().contains("[preparing_login]"));
        phone.tap("preparing_login");
        phone.waitFor("the phone field", () -> phone.screen().contains("[login_phone_code]"));
        phone.type("login_phone_code", digits);
        phone.tap("login_main_button");
        // The server keys numbers as "+7" plus the ten digits, e.g. 9001110201 becomes
        // +79001110201; driver() uses the same form.
        phone.waitFor("the code", () -> server.state.codeSentTo("+7" + digits) != null);
        phone.waitForText("Подтвердить код");
        return server.state.codeSentTo("+7" + digits);
    }

    /** The stand-in's account of the driver who logged in with the number. */
    protected static State.Driver driver(String digits) {
        return server.state.driverByPhone("+7" + digits);
    }
}
