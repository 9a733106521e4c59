package ru.aldera.hivetaxidriverapp.data.network.rest.money;

import android.content.Context;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.RuntimeEnvironment;
import ru.aldera.hivetaxidriverapp.App;
import standin.Tls;

/**
 * The driver's REST server for the money tests: an HTTPS MockWebServer on this machine, made the
 * signed-in driver's server through the app's own setting (CentralLoginHelper.setAPIUrl). It
 * answers "METHOD path" from answers, anything else with 404, and records every request.
 */
public final class MoneyTestServer extends Dispatcher {
    private final Tls tls = new Tls();
    public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());

    public void start() throws Exception {
        tls.server.setDispatcher(this);
        tls.start();

        // A signed-in driver whose server is this one, stored the way the app stores them.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE).edit()
                .putString("identity", "driver-7")
                .putString("secret", Base64.encodeToString("driver-secret".getBytes(), Base64.NO_WRAP))
                .commit();
        App.instance.container.getApiProvider().getCentralLoginHelper()
                .setAPIUrl(Collections.singletonList("localhost:" + tls.server.getPort()));
    }

    public void stop() throws Exception {
        tls.stop();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        MockResponse answer = answers.get(request.getMethod() + " " + request.getPath());
        return answer != null ? answer : new MockResponse().setResponseCode(404);
    }

    /** The requests received as "METHOD path", in order. */
    public List<RecordedRequest> requests(String methodAndPath) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if ((r.getMethod() + " " + r.getPath()).equals(methodAndPath)) found.add(r);
            }
        }
        return found;
    }
}
