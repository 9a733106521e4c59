package transactions.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.ComponentOwner;
import app.driver.DriverComponent;
import app.menu.ScreenTypeEvent;
import app.menu.WalletAction;
import app.money.ui.HistoryDependencies;
import app.money.ui.MoneyPresenter;
import app.transactions.filter.OperationItem;
import app.wiring.AppComponent3;
import okhttp3.mockwebserver.MockResponse;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyTestServer;
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter;

/**
 * The driver's transactions: the money screen's transactions row loads the payments history from
 * the driver's server a page at a time, and a row opens with its details.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsInteractorTest {
    private static final String PAYMENTS = "/api/driver-app/1.0/history/payments";

    private final MoneyTestServer server = new MoneyTestServer();

    @Before
    public void setUp() throws Exception {
        server.answers.put("GET " + PAYMENTS + "?active-button=1&size-package=15", new MockResponse().setBody(
                "{\"operations\":[{\"operationId\":3000000001,\"dateTime\":\"2026-12-05T14:30:00\",\"operationCost\":1200},"
                        + "{\"operationId\":3000000000,\"dateTime\":\"2026-12-04T09:05:00\",\"operationCost\":-350.5}]}"));
        server.answers.put("GET " + PAYMENTS + "?active-button=1&size-package=15&id-last-operation=3000000000", new MockResponse().setBody(
                "{\"operations\":[{\"operationId\":2999999999,\"dateTime\":\"2026-11-30T23:59:00\",\"operationCost\":0}]}"));
        server.answers.put("GET " + PAYMENTS + "/3000000001", new MockResponse().setBody(
                "{\"operationPaymentTypeName\":\"Card\",\"operationPaymentSubmission\":\"Bank\",\"operationPaymentComment\":\"Order 15\"}"));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        Navigation.INSTANCE.clearAll();
        server.stop();
    }

    @Test
    public void loadsPaymentsPageByPageAndOpensDetails() throws Exception {
        // The money screen as Home opens it, then its transactions row.
        AppComponent3 main = (AppComponent3) App.instance.container.mainComponentBuilder().build();
        DriverComponent home = main.builder().build();
        HistoryDependencies money = (HistoryDependencies) home.moneyBuilder().build();
        MoneyPresenter moneyPresenter = (MoneyPresenter) money.presenter();
        moneyPresenter.router = new MoneyRouter(money);
        moneyPresenter.handleAction(new ScreenTypeEvent(WalletAction.HISTORY_TRANSACTIONS));
        ComponentOwner router = Navigation.INSTANCE.findByTag("TransactionsRouter");
        TransactionsInteractor transactions = (TransactionsInteractor) router.component.presenter();

        idleUntil(() -> transactions.items.size() == 2);
        OperationItem first = transactions.items.get(0);
        assertEquals(3000000001L, first.getOperationId());
        assertEquals("+1,200 \u20bd", first.getSum());
        assertEquals("5 Dec 14:30", first.getDate());
        assertEquals("-350.50 \u20bd", transactions.items.get(1).getSum());
        assertFalse(first.isProcessing());

        // The next page starts after the last operation shown.
        transactions.loadNextPage();
        idleUntil(() -> transactions.items.size() == 3);
        assertEquals(2999999999L, transactions.items.get(2).getOperationId());

        transactions.openTransaction(first);
        idleUntil(() -> transactions.items.get(0).isProcessing());
        assertEquals("Card", transactions.items.get(0).getPaymentType());
        assertEquals("Order 15", transactions.items.get(0).getComment());
        assertEquals(1, server.requests("GET " + PAYMENTS + "/3000000001").size());
        // Opened again, it closes without asking the server.
        transactions.openTransaction(transactions.items.get(0));
        idleUntil(() -> !transactions.items.get(0).isProcessing());
        assertEquals(1, server.requests("GET " + PAYMENTS + "/3000000001").size());
        assertEquals(1, server.requests("GET " + PAYMENTS + "?active-button=1&size-package=15").size());
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(5);
        }
    }
}
