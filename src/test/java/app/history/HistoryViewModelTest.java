package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.Base64;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import app.common.ComponentOwner;
import history.OrderHistoryAdapter;
import orders.sync.HistoryOrdersBuilder;
import orders.sync.HistoryOrdersInteractor;
import orders.sync.OrdersSession;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter;
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter;
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView;
import app.common.PresenterProvider;
import app.menu.ScreenTypeEvent;
import app.money.ui.MoneyPresenter;
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter;
import app.wiring.AppComponent3;
import app.driver.DriverComponent;
import geo.HistorySummary;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import ru.aldera.hivetaxidriverapp.App;
import standin.Tls;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter;

/**
 * The driver's earnings history: the money screen's history row (as Home opens money through the
 * App's DI graph) asks the driver's REST server for today's history by hours and publishes its
 * summary; the history component's orders list asks for the same period's orders and lists them,
 * and tapping one asks the server for its details and opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryViewModelTest {

    private final Tls tls = new Tls();

    @After
    public void tearDown() throws Exception {
        Navigation.INSTANCE.clearAll();
        tls.stop();
    }

    @Test
    public void historyRowLoadsTodaysHistoryFromTheServer() throws Exception {
        tls.start();
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE).edit()
                .putString("identity", "driver-7")
                .putString("secret", Base64.encodeToString("driver-secret".getBytes(), Base64.NO_WRAP))
                .commit();
        App.instance.container.getApiProvider().getCentralLoginHelper()
                .setAPIUrl(Collections.singletonList("localhost:" + tls.server.getPort()));
        tls.server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"total\":1500,\"ordersTotal\":1800,\"ordersAmount\":3,\"commissionTotal\":300,"
                        + "\"mileage\":12340,\"items\":[{\"completedDt\":\"2026-12-14T10:00:00\",\"ordersCost\":1000},"
                        + "{\"completedDt\":\"2026-12-14T09:00:00\",\"ordersCost\":800}]}"));

        AppComponent3 main = (AppComponent3) App.instance.container.mainComponentBuilder().build();
        DriverComponent home = main.builder().build();
        PresenterProvider money = home.moneyBuilder().build();
        MoneyPresenter presenter = (MoneyPresenter) money.presenter();
        presenter.router = new MoneyRouter(money);
        presenter.handleAction(new ScreenTypeEvent(app.menu.WalletAction.HISTORY_ACCUMULATION));

        List<ComponentOwner> stack = Navigation.INSTANCE.getStack();
        HistoryRouter router = (HistoryRouter) stack.get(stack.size() - 1);
        HistoryViewModel history = (HistoryViewModel) router.getViewModel();
        RecordedRequest request = tls.server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        LocalDateTime today = DateTime.now().withTimeAtStartOfDay().toLocalDateTime();
        assertEquals("/api/driver-app/1.0/history", request.getRequestUrl().encodedPath());
        assertEquals(today.toString(), request.getRequestUrl().queryParameter("start-datetime"));
        assertEquals(today.plusDays(1).toString(), request.getRequestUrl().queryParameter("end-datetime"));
        assertEquals("Hours", request.getRequestUrl().queryParameter("grouping-type"));

        HistorySummary summary = null;
        // The summary is built on the IO thread once the reply is read.
        for (int i = 0; i < 250 && summary == null; i++) {
            Thread.sleep(20);
            summary = history.historyFlow.getValue();
        }
        assertNotNull(summary);
        assertEquals(3, summary.ordersCount);
        assertEquals("12.3", summary.mileage);
        assertEquals("today", summary.dayLabel);
        // One bar an hour, oldest first.
        assertEquals(2, summary.points.size());
        assertEquals(800f, summary.points.get(0).longitude, 0f);

        // The period's orders: the history component's orders builder (RenderHolder.getPresenter2)
        // over the same range, its list shown as Navigation shows a screen.
        tls.server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"orders\":[{\"orderId\":42,\"address\":\"Lenina 1\",\"dateTime\":\"2026-12-14T10:00:00\",\"cost\":1000}]}"));
        tls.server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
        HistoryOrdersInteractor orders = ((HistoryOrdersBuilder) ((HistoryComponent) router.component).getPresenter2())
                .setStart(history.startDate).setEnd(history.endDate).build();
        HistoryOrdersRouter ordersRouter = new HistoryOrdersRouter(orders);
        OrdersSession session = (OrdersSession) orders.presenter();
        session.router = ordersRouter;
        Navigation.push(ordersRouter, false);
        FrameLayout screen = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        BaseViewRouter.attachView(ordersRouter, screen, 0);
        session.loadNextPage();
        ShadowLooper.idleMainLooper();
        request = tls.server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/driver-app/1.0/history/orders", request.getRequestUrl().encodedPath());
        assertEquals(today.toString(), request.getRequestUrl().queryParameter("start-datetime"));
        assertEquals(today.plusDays(1).toString(), request.getRequestUrl().queryParameter("end-datetime"));
        for (int i = 0; i < 250 && session.getItems().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        OrderHistoryAdapter adapter = ((HistoryOrdersView) ordersRouter.getCurrentView()).adapter;
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(screen, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Lenina 1", ((TextView) row.itemView.findViewById(R.id.tv_item_history_order_address)).getText().toString());

        // Tapping the order opens its details, asked of the server by its id.
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("HistoryOrderDetailsRouter", stack.get(stack.size() - 1).getName());
        request = tls.server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/driver-app/1.1/history/orders/42", request.getRequestUrl().encodedPath());
    }
}
