package ru.aldera.hivetaxidriverapp.ribs.obnobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.ComponentOwner;
import app.ui.binding.HomeViewBinding;
import app.ui.binding.PrinonoTicketInfoBinding;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestSession;
import standin.Tls;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter;
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoView;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

/**
 * Hitchhike tickets: Home's drawer opens the tickets screen, whose prinono client (made by the
 * activity's DI graph against the driver's stored server) loads the first page of available
 * tickets and lists them; tapping a ticket opens its info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HitchhikeTicketsTest {
    private final Tls tls = new Tls();
    private ActivityController<MainActivity> controller;

    @After
    public void exitApp() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        App.instance.shutdown();
        tls.stop();
    }

    @Test
    public void ticketsLoadFromServerAndOpenInfo() throws Exception {
        String ticket = "{\"id\":41,\"clientId\":7,\"origin\":\"Lenina 1\",\"destination\":\"Mira 2\","
                + "\"desiredDateTime\":\"2026-03-05T14:30:00\",\"cost\":350,\"tags\":\"Cargo\"}";
        tls.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/driver-app/1.0/prinono/available?")) {
                    return new MockResponse().setBody("[" + ticket + "]");
                }
                if (path.equals("/api/driver-app/1.0/prinono/available/41?clientId=7")) {
                    return new MockResponse().setBody(ticket);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        tls.start();
        controller = TestSession.launchMainActivity();
        // The driver's server, stored as the app stores the server list it fetched.
        App.instance.container.getApiProvider().getCentralLoginHelper()
                .setAPIUrl(Collections.singletonList("localhost:" + tls.server.getPort()));
        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HomeViewBinding home = ((HomeView) ((HomeRouter) stack.get(stack.size() - 1)).getCurrentView()).binding;

        home.homeDrawer.tvHomeDrawerPrinono.performClick();
        ShadowLooper.idleMainLooper();
        RecordedRequest list = tls.server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(list);
        assertEquals("/api/driver-app/1.0/prinono/available?limit=10", list.getPath());
        ObnoBexRouter router = (ObnoBexRouter) stack.get(stack.size() - 1);
        ObnoBexView view = (ObnoBexView) router.getCurrentView();
        RecyclerView recycler = view.binding.recyclerView;
        View row = null;
        // The answer comes back on OkHttp's thread and is posted to the main looper.
        for (int i = 0; i < 250 && row == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(1);
            if (holder != null) row = holder.itemView;
        }
        assertNotNull("the ticket is listed", row);
        assertEquals(2, recycler.getAdapter().getItemCount());

        // Tapping the ticket opens its info screen, which asks the server for the client's ticket.
        row.performClick();
        ShadowLooper.idleMainLooper();
        PrinonoTicketInfoRouter info = (PrinonoTicketInfoRouter) stack.get(stack.size() - 1);
        PrinonoTicketInfoBinding infoBinding = ((PrinonoTicketInfoView) info.getCurrentView()).binding;
        for (int i = 0; i < 250 && !"Mira 2".contentEquals(infoBinding.arrivalText.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lenina 1", infoBinding.departureText.getText().toString());
        assertEquals("Mira 2", infoBinding.arrivalText.getText().toString());
        assertEquals("350 ₽", infoBinding.detailsText.getText().toString());
    }
}
