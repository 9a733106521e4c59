package ru.aldera.hivetaxidriverapp.ribs.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.driver.orders.SessionStore;
import ru.aldera.hivetaxidriverapp.App;
import standin.Tls;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

/**
 * A driver's login and registration, with the server list stored by the app's CentralLoginHelper
 * pointing at a local HTTPS MockWebServer: login by phone and SMS code (ActivityLogin) and the end of
 * a registration (ActivityRegistration, steps 3 and 4) store the identity and secret they get and
 * start over from ActivityStart; the callsign screen (ActivityInitPin) signs its requests with those
 * credentials and goes on to the PIN screen.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (Retrofit's package instrumented there), in which Retrofit first loads in
// setUp, as on a phone: see callbacksOnMainThread.
@Config(instrumentedPackages = "retrofit2")
public class LoginRegistrationTest {

    private final Tls tls = new Tls();
    private final MockWebServer server = tls.server;
    private final List<RecordedRequest> received = new ArrayList<>();
    private volatile String verifyReply = "{\"result\":{\"identity\":\"driver-17\",\"secret\":\"c2VjcmV0\"}}";

    @Before
    public void setUp() throws Exception {
        assertTrue("Retrofit loaded before this test: its callbacks would not come on the main thread", callbacksOnMainThread());

        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/api/driver-app/1.0/dict/countries"))
                    return json("{\"result\":[{\"isoCode\":\"RU\",\"name\":\"Russia\",\"phoneCode\":\"7\",\"phoneMask\":\"XXXXXXXXXX\"}]}");
                if (path.equals("/api/driver-app/1.1/profile/register"))
                    return json("{}");
                if (path.equals("/api/driver-app/1.1/profile/verify"))
                    return json(verifyReply);
                if (path.equals("/api/driver-app/1.0/car"))
                    return json("{\"result\":{\"brandName\":\"Lada\",\"modelName\":\"Vesta\",\"colorName\":\"white\",\"regnum\":\"A123BC\"}}");
                if (path.equals("/api/driver-app/1.0/driver/find-driver"))
                    return json("{\"result\":{\"id\":55}}");
                if (path.equals("/api/driver-app/2.0/driver/submit"))
                    return json("{\"result\":{\"id\":31}}");
                if (path.equals("/api/driver-app/1.0/driver/confirm"))
                    return json("{\"result\":{\"identity\":\"driver-18\",\"secret\":\"c2VjcmV0\"}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        tls.start();
        // The server list as the central lookup leaves it.
        App.instance.container.getApiProvider().getCentralLoginHelper()
                .setAPIUrl(Collections.singletonList("localhost:" + server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        tls.stop();
    }

    @Test
    public void smsCodeLoginStoresCredentialsAndStartsOver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class,
                new Intent(context, ActivityLogin.class).putExtra("mode_login", true)).setup().get();
        waitFor(() -> "ru".equals(activity.countryCode));

        EditText input = activity.findViewById(R.id.login_phone_code);
        input.setText("9001234567");
        activity.findViewById(R.id.login_main_button).performClick();
        waitFor(() -> activity.state == ActivityLogin.STATE_CODE_SENDED);
        assertEquals("+79001234567", lastRequest("/api/driver-app/1.1/profile/register").getRequestUrl().queryParameter("phone"));
        assertEquals("+79001234567", context.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getString("phone", null));

        input.setText("4321");
        activity.findViewById(R.id.login_main_button).performClick();
        waitFor(activity::isFinishing);

        SessionStore session = App.instance.container.getSessionStore();
        assertEquals("driver-17", session.getIdentity());
        assertEquals("c2VjcmV0", session.getSecret());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityStart.class.getName(), next.getComponent().getClassName());

        HttpUrl verify = lastRequest("/api/driver-app/1.1/profile/verify").getRequestUrl();
        assertEquals("+79001234567", verify.queryParameter("phone"));
        assertEquals("4321", verify.queryParameter("code"));
        assertEquals(ActivityLogin.STATE_INITIAL, context.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).getInt("loginState", -1));
    }

    @Test
    public void wrongCodeAfterRestartDoesNotLogIn() throws Exception {
        verifyReply = "{\"error\":{\"code\":\"-40834\",\"message\":\"Wrong code\"}}";
        // The step the app keeps once the code was sent: the screen resumes at code entry.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit()
                .putInt("loginState", ActivityLogin.STATE_CODE_SENDED).putString("phone", "+79001234567").commit();

        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class,
                new Intent(context, ActivityLogin.class).putExtra("mode_login", true)).setup().get();
        waitFor(() -> "+79001234567".equals(activity.phoneNumber));
        ((EditText) activity.findViewById(R.id.login_phone_code)).setText("1111");
        activity.findViewById(R.id.login_main_button).performClick();
        waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("+79001234567", lastRequest("/api/driver-app/1.1/profile/verify").getRequestUrl().queryParameter("phone"));
        assertNull(App.instance.container.getSessionStore().getIdentity());
        assertFalse(activity.isFinishing());
        assertEquals(ActivityLogin.STATE_CODE_SENDED, activity.state);
    }

    @Test
    public void registrationSubmitsDriverAndConfirmsCode() throws Exception {
        // An unfinished registration as the screen keeps it on pause: steps 1 and 2 filled in.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().putString("state_activity", "{\"step\":3,"
                + "\"selectedItem\":{\"label\":\"A 123 BC\",\"code\":\"ru\",\"duration\":12,\"min\":0,\"max\":0,\"count\":0},"
                + "\"form\":{\"lastName\":\"Ivanov\",\"firstName\":\"Ivan\",\"middleName\":\"\",\"birthDate\":\"05.03.1990\","
                + "\"residence\":\"ru\",\"phone\":\"\",\"brand\":{\"id\":3},\"model\":{\"id\":7},\"color\":{\"id\":2},"
                + "\"year\":\"2019\",\"regNum\":\"a 123-bc\"}}").commit();

        ActivityRegistration activity = Robolectric.buildActivity(ActivityRegistration.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.login_phone_code)).setText("9001234567");
        activity.findViewById(R.id.send_step_tree_sms).performClick();
        waitFor(() -> activity.state.step == 4);

        JSONObject driver = new JSONObject(lastRequest("/api/driver-app/2.0/driver/submit").getBody().readUtf8());
        assertEquals("Ivanov", driver.getString("lastName"));
        assertFalse(driver.has("patronymic"));
        assertEquals("1990-03-05T00:00:00-00:00", driver.getString("birthDate"));
        JSONObject car = driver.getJSONObject("carInfo");
        assertEquals(7, car.getInt("modelId"));
        assertEquals("A123BC", car.getString("regNumber"));
        assertEquals(12, car.getLong("ownerChatId"));
        assertEquals(2019, car.getInt("year"));
        assertEquals(31, activity.state.token);

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_step_tree_code)).setText("5678");
        activity.findViewById(R.id.send_step_tree_code).performClick();
        waitFor(activity::isFinishing);

        HttpUrl confirm = lastRequest("/api/driver-app/1.0/driver/confirm").getRequestUrl();
        assertEquals("31", confirm.queryParameter("id"));
        assertEquals("5678", confirm.queryParameter("code"));
        assertEquals("driver-18", App.instance.container.getSessionStore().getIdentity());
        assertFalse(context.getSharedPreferences("regstate", Context.MODE_PRIVATE).contains("state_activity"));
        assertEquals(ActivityStart.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callsignFoundOpensPinScreen() throws Exception {
        SessionStore session = App.instance.container.getSessionStore();
        session.prefs.edit().putString("identity", "driver-17").putString("secret", "c2VjcmV0").commit();

        ActivityInitPin activity = Robolectric.buildActivity(ActivityInitPin.class).setup().get();
        TextView regnum = activity.findViewById(R.id.fvc_regnum_value);
        waitFor(() -> "A 123 BC".equals(regnum.getText().toString()));

        ((EditText) activity.findViewById(R.id.callsign_value)).setText("17");
        activity.findViewById(R.id.send_fv_pin).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin) instanceof FValidatePin);

        assertEquals(55L, session.prefs.getLong("OnBehalfWorkerId", 0));
        RecordedRequest find = lastRequest("/api/driver-app/1.0/driver/find-driver");
        assertEquals("17", find.getRequestUrl().queryParameter("callsign"));
        assertSigned(find);
        assertSigned(lastRequest("/api/driver-app/1.0/car"));
    }

    /** The server's check: HMAC-SHA256 of method, path, date and nonce under the secret. */
    private static void assertSigned(RecordedRequest request) throws Exception {
        String[] auth = request.getHeader("Authentication").split(":");
        assertEquals("hmac driver-17", auth[0]);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal(("GET" + request.getRequestUrl().encodedPath() + request.getHeader("Date") + auth[1])
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(Base64.getEncoder().encodeToString(expected), auth[2]);
    }

    private RecordedRequest lastRequest(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) received.add(r);
        for (int i = received.size() - 1; i >= 0; i--)
            if (path.equals(received.get(i).getRequestUrl().encodedPath())) return received.get(i);
        throw new AssertionError("no request to " + path);
    }

    /**
     * On a phone Retrofit hands its callbacks to the main thread (it looks for the Dalvik VM when
     * it first loads); under the JVM they would run on OkHttp's threads. The name is shown to
     * Retrofit alone, not to OkHttp, which would then look for Android's TLS classes.
     */
    static boolean callbacksOnMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, Retrofit.class.getClassLoader());
            Field executor = platform.getDeclaredField("callbackExecutor");
            executor.setAccessible(true);
            return executor.get(null) != null;
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the app's Retrofit callbacks have brought the condition about. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }
}
