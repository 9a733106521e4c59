package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.driver.DriverComponent;
import app.menu.ScreenTypeEvent;
import app.menu.WalletAction;
import app.money.ui.HistoryDependencies;
import app.money.ui.MoneyPresenter;
import app.order.validation.OrderValidationError;
import app.order.validation.TransferMoneyTuple;
import app.wiring.AppComponent3;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin;
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter;

/**
 * The driver's transfer to another driver: the money screen's transfer row checks the recipient
 * and the amount against the balance the server reported, then shows the recipient the server's
 * reply to the transfer's start names (or that there is none).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferMoneyInteractorTest {

    @After
    public void tearDown() {
        Navigation.INSTANCE.clearAll();
    }

    @Test
    public void amountIsCheckedAgainstBalanceAndServersReplyNamesTheRecipient() throws Exception {
        // A driver with a server chosen (nothing is asked of it here) and a balance of 1000.
        App.instance.container.getApiProvider().getCentralLoginHelper().setAPIUrl(Collections.singletonList("localhost"));
        new Gson().fromJson("{\"result\":1000}", WSAccountGetBalance.class).handle();

        // The money screen as Home opens it, then its transfer row.
        AppComponent3 main = (AppComponent3) App.instance.container.mainComponentBuilder().build();
        DriverComponent home = main.builder().build();
        HistoryDependencies money = (HistoryDependencies) home.moneyBuilder().build();
        MoneyPresenter moneyPresenter = (MoneyPresenter) money.presenter();
        moneyPresenter.router = new MoneyRouter(money);
        moneyPresenter.handleAction(new ScreenTypeEvent(WalletAction.TRANSFER));
        TransferMoneyInteractor transfer = (TransferMoneyInteractor) Navigation.INSTANCE.findByTag("TransferMoneyRouter").component.presenter();

        List<OrderValidationError> errors = new CopyOnWriteArrayList<>();
        BuildersKt.launch(transfer.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, c) -> transfer.getEventChannel().collect((error, c2) -> {
                    errors.add(error);
                    return Unit.INSTANCE;
                }, c));
        continueWith(transfer, "", "500");
        continueWith(transfer, "77", " ");
        continueWith(transfer, "77", "1001");
        continueWith(transfer, "77", "1000");
        assertEquals(Arrays.asList(OrderValidationError.EMPTY_DRIVER, OrderValidationError.EMPTY_AMOUNT,
                OrderValidationError.INVALID_AMOUNT), errors);

        // The socket's replies to Payment.transfer.begin.
        new Gson().fromJson("{\"result\":{\"transferId\":\"t-42\",\"recipient\":{\"callsign\":\"77\",\"name\":\"Ivan P.\"},"
                + "\"amount\":1000}}", WSPaymentTransferBegin.class).handle();
        idleUntil(() -> transfer.getStateFlow().getValue() != null);
        assertEquals(new TransferMoneyTuple("Ivan P.", "77", 1000f, "t-42", null), transfer.getStateFlow().getValue());

        new Gson().fromJson("{\"error\":{\"code\":-100504,\"message\":\"no such driver\"}}", WSPaymentTransferBegin.class).handle();
        idleUntil(() -> transfer.getStateFlow().getValue().getErrorCode() != null);
        assertEquals(new TransferMoneyTuple(null, null, null, null, -100504), transfer.getStateFlow().getValue());
    }

    /** The screen's continue button (TransferMoneyView.onClickContinue). */
    private static void continueWith(TransferMoneyInteractor transfer, String driver, String amount) {
        BuildersKt.launch(transfer.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> transfer.requestTransfer(driver, amount, c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
