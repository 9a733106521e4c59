package app.money.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.PresenterProvider;
import app.driver.DriverComponent;
import app.menu.WalletAction;
import app.wiring.AppComponent3;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter;

/**
 * The driver's money screen: opened from Home through the App's DI graph, it lists its rows and
 * shows the balance the server reports over the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyPresenterTest {

    @After
    public void tearDown() {
        Navigation.INSTANCE.clearAll();
    }

    @Test
    public void showsRowsAndTheBalanceTheServerReports() {
        // A driver with a server chosen (the screen's REST client is built on it; nothing is asked
        // of it here), then the screen as Home's money button opens it (HomeView).
        App.instance.container.getApiProvider().getCentralLoginHelper().setAPIUrl(Collections.singletonList("localhost"));
        AppComponent3 main = (AppComponent3) App.instance.container.mainComponentBuilder().build();
        DriverComponent home = main.builder().build();
        PresenterProvider money = home.moneyBuilder().build();
        MoneyPresenter presenter = (MoneyPresenter) money.presenter();
        presenter.router = new MoneyRouter(money);
        presenter.getBus().register(presenter);
        BuildersKt.launch(presenter.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadTabsCoroutine(presenter, null));
        shadowOf(Looper.getMainLooper()).idle();

        // This build offers transfer and the two histories (its withdrawal and top-up rows are off).
        assertEquals(Arrays.asList(WalletAction.TRANSFER, WalletAction.HISTORY_ACCUMULATION, WalletAction.HISTORY_TRANSACTIONS),
                presenter.state.getValue().getButtonItems());
        assertEquals("0 \u20bd", presenter.state.getValue().getBalance());

        // The socket's reply to Account.getBalance.
        new Gson().fromJson("{\"result\":1234.5}", WSAccountGetBalance.class).handle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1,234.50 \u20bd", presenter.state.getValue().getBalance());
        assertEquals(0, new BigDecimal("1234.5").compareTo(App.instance.container.getDriverState().balance));
    }
}
