package withdrawal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.ComponentOwner;
import app.dialog.DialogComponent;
import app.menu.ScreenTypeEvent;
import app.menu.WalletAction;
import app.money.ui.HistoryDependencies;
import app.money.ui.MoneyPresenter;
import app.withdrawal.AddCardItem;
import app.withdrawal.ButtonItem;
import app.withdrawal.CardPaymentMethod;
import app.withdrawal.LoadedState;
import app.withdrawal.SelectCard;
import app.withdrawal.ShowMessage;
import app.withdrawal.IdleStatus;
import app.withdrawal.RemoveCard;
import app.withdrawal.WithdrawalEvent;
import app.driver.DriverComponent;
import app.wiring.AppComponent3;
import app.callbacks.CallbackDispatcher;
import app.addcard.AddCardPresenter;
import app.cardresult.AddCardResult;
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardRouter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyTestServer;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter;
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter;

/**
 * The driver's withdrawal to a card: the money screen opens the withdrawal screen, whose presenter
 * (built by the App's DI graph on the money REST API) loads the balance and the saved cards from
 * the driver's server and sends a withdrawal of the typed amount to the chosen card.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalPresenterTest {
    private static final String WALLET = "/api/driver-app/1.0/accounts/wallet";
    private static final String CARDS = "/api/driver-app/1.0/accounts/cards";
    private static final String WITHDRAW = "/api/driver-app/2.0/accounts/wallet";

    private final MoneyTestServer server = new MoneyTestServer();

    @Before
    public void setUp() throws Exception {
        server.answers.put("GET " + WALLET, new MockResponse().setBody("{\"balance\":2500.50}"));
        server.answers.put("GET " + CARDS, new MockResponse().setBody("{\"cards\":[{\"id\":\"card-7\",\"pan\":\"220220******1234\"}],"
                + "\"feePercent\":1.5,\"feeFixed\":30,\"minWithdrawalAmount\":100}"));
        server.answers.put("POST " + WITHDRAW, new MockResponse());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        Navigation.INSTANCE.clearAll();
        server.stop();
    }

    @Test
    public void loadsBalanceAndCardsAndSendsWithdrawalToChosenCard() throws Exception {
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        LoadedState loaded = awaitLoaded(presenter);

        assertEquals("2,500.50 \u20bd", loaded.getBalance());
        assertEquals("100 \u20bd", loaded.getMinimalWithdrawal());
        assertEquals("30 \u20bd", loaded.getMinimalCommission());
        assertEquals("1.5", loaded.getCommissionPercent());
        List<ButtonItem> buttons = loaded.getButtons();
        assertEquals(2, buttons.size());
        assertEquals("card-7", ((CardPaymentMethod) buttons.get(0)).getId());
        assertEquals("220220******1234", ((CardPaymentMethod) buttons.get(0)).getCardNumber());
        assertSame(AddCardItem.INSTANCE, buttons.get(1));
        // Signed with the driver's identity.
        String auth = request("GET " + WALLET).getHeader("Authentication");
        assertTrue(auth, auth.startsWith("hmac driver-7:"));

        // The driver types the amount, picks the card and confirms.
        screenEvent(presenter, new ShowMessage("1 000,5"));
        screenEvent(presenter, new SelectCard("card-7"));
        DialogComponent confirm = awaitDialog("dialog_confirm_withdrawal");
        assertTrue(confirm.message, confirm.message.contains("1000.5 \u20bd") && confirm.message.contains("220220******1234"));
        pressPositive("dialog_confirm_withdrawal");

        awaitDialog("dialog_success_withdrawal");
        JSONObject sent = new JSONObject(request("POST " + WITHDRAW).getBody().readUtf8());
        assertEquals("card-7", sent.getString("cardId"));
        assertEquals(0, new BigDecimal("1000.5").compareTo(new BigDecimal(sent.getString("amount"))));
        assertFalse(sent.getString("idempotentKey").isEmpty());
        assertNull(Navigation.INSTANCE.findByTag("dialog_error_withdrawal"));
    }

    @Test
    public void failedWithdrawalShowsErrorReloadsAndItsRetryKeepsTheIdempotentKey() throws Exception {
        server.answers.put("POST " + WITHDRAW, new MockResponse().setResponseCode(500));
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        awaitLoaded(presenter);

        withdraw(presenter, "500");
        awaitDialog("dialog_error_withdrawal");
        assertNull(Navigation.INSTANCE.findByTag("dialog_success_withdrawal"));
        // The screen loads again, with the amount cleared.
        assertEquals("", awaitLoaded(presenter).getWithdrawalInput());
        assertEquals(2, requests("GET " + WALLET).size());

        // The retry is the same request to the server; once it went through, the next one is new.
        server.answers.put("POST " + WITHDRAW, new MockResponse());
        withdraw(presenter, "500");
        awaitDialog("dialog_success_withdrawal");
        pressPositive("dialog_success_withdrawal");
        awaitLoaded(presenter);
        withdraw(presenter, "300");
        idleUntil(() -> requests("POST " + WITHDRAW).size() == 3);
        List<RecordedRequest> sent = requests("POST " + WITHDRAW);
        String failedKey = new JSONObject(sent.get(0).getBody().readUtf8()).getString("idempotentKey");
        assertEquals(failedKey, new JSONObject(sent.get(1).getBody().readUtf8()).getString("idempotentKey"));
        assertNotEquals(failedKey, new JSONObject(sent.get(2).getBody().readUtf8()).getString("idempotentKey"));
    }

    @Test
    public void amountRules() throws Exception {
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        awaitLoaded(presenter);

        // More than the balance is marked wrong; separators other than one dot are dropped.
        screenEvent(presenter, new ShowMessage("3000"));
        assertFalse(((LoadedState) presenter.state.getValue().getScreenState()).isSuccess());
        screenEvent(presenter, new ShowMessage("2500.50"));
        assertTrue(((LoadedState) presenter.state.getValue().getScreenState()).isSuccess());
        screenEvent(presenter, new ShowMessage("12.3.45"));
        assertEquals("12.34", ((LoadedState) presenter.state.getValue().getScreenState()).getWithdrawalInput());

        // Less than the server's minimum is not offered for confirmation nor sent.
        screenEvent(presenter, new ShowMessage("99.99"));
        screenEvent(presenter, new SelectCard("card-7"));
        idleMain();
        assertNull(Navigation.INSTANCE.findByTag("dialog_confirm_withdrawal"));
        assertTrue(requests("POST " + WITHDRAW).isEmpty());
    }

    @Test
    public void serverErrorOnLoadLeavesScreenIdleAndRefreshLoadsIt() throws Exception {
        MockResponse cards = server.answers.put("GET " + CARDS, new MockResponse().setResponseCode(500));
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        idleUntil(() -> presenter.state.getValue().getScreenState() == IdleStatus.INSTANCE);

        server.answers.put("GET " + CARDS, cards);
        screenEvent(presenter, WithdrawalEvent.Reset.INSTANCE);
        assertEquals(2, awaitLoaded(presenter).getButtons().size());
    }

    @Test
    public void deletedCardIsRemovedOnServerAndListReloaded() throws Exception {
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        awaitLoaded(presenter);
        server.answers.put("DELETE " + CARDS + "/card-7", new MockResponse().setResponseCode(204));

        screenEvent(presenter, new RemoveCard("card-7"));
        DialogComponent ask = awaitDialog("dialog_confirm_withdrawal");
        assertTrue(ask.message, ask.message.contains("220220******1234"));
        assertTrue(requests("DELETE " + CARDS + "/card-7").isEmpty());
        pressPositive("dialog_confirm_withdrawal");
        awaitDialog("dialog_delete_card_success");
        assertEquals(1, requests("DELETE " + CARDS + "/card-7").size());

        server.answers.put("GET " + CARDS, new MockResponse().setBody("{\"cards\":[],\"minWithdrawalAmount\":100}"));
        pressPositive("dialog_delete_card_success");
        assertEquals(Collections.singletonList(AddCardItem.INSTANCE), awaitLoaded(presenter).getButtons());
    }

    @Test
    public void addCardOpensTheServersCardFormAndBackClosesIt() throws Exception {
        server.answers.put("POST " + CARDS, new MockResponse().setBody("{\"url\":\"https://localhost/card-form?session=5\"}"));
        WithdrawalPresenter presenter = openWithdrawalFromMoneyScreen();
        awaitLoaded(presenter);

        screenEvent(presenter, WithdrawalEvent.AddCard.INSTANCE);
        ComponentOwner router = Navigation.INSTANCE.findByTag("AddCardRouter");
        assertTrue(router instanceof AddCardRouter);
        AddCardPresenter addCard = (AddCardPresenter) router.component.presenter();
        idleUntil(() -> !addCard.getUrlHolder().getValue().getUrl().isEmpty());
        assertEquals("https://localhost/card-form?session=5", addCard.getUrlHolder().getValue().getUrl());
        assertEquals(1, requests("POST " + CARDS).size());

        // The form's back button (AddCardView) leaves the add-card screen.
        new CallbackDispatcher(1, addCard, AddCardPresenter.class, "onResult",
                "onResult(Lapp/cardresult/AddCardResult;)V", 0, 6).invoke(AddCardResult.CANCEL);
        idleMain();
        assertNull(Navigation.INSTANCE.findByTag("AddCardRouter"));
        assertNotNull(Navigation.INSTANCE.findByTag("WithdrawalRouter"));
    }

    /** The driver types the amount, picks the card and confirms. */
    private static void withdraw(WithdrawalPresenter presenter, String amount) throws InterruptedException {
        screenEvent(presenter, new ShowMessage(amount));
        screenEvent(presenter, new SelectCard("card-7"));
        awaitDialog("dialog_confirm_withdrawal");
        pressPositive("dialog_confirm_withdrawal");
    }

    /**
     * The money screen as Home opens it, then its withdrawal row's action (this build's money
     * screen lists no withdrawal row: LoadTabsCoroutine leaves it out, as in the first commit).
     */
    private WithdrawalPresenter openWithdrawalFromMoneyScreen() {
        AppComponent3 main = (AppComponent3) App.instance.container.mainComponentBuilder().build();
        DriverComponent home = main.builder().build();
        HistoryDependencies money = (HistoryDependencies) home.moneyBuilder().build();
        MoneyPresenter moneyPresenter = (MoneyPresenter) money.presenter();
        moneyPresenter.router = new MoneyRouter(money);
        moneyPresenter.handleAction(new ScreenTypeEvent(WalletAction.MONEY_WITHDRAWAL));
        ComponentOwner router = Navigation.INSTANCE.findByTag("WithdrawalRouter");
        assertTrue(router instanceof WithdrawalRouter);
        return (WithdrawalPresenter) router.component.presenter();
    }

    /** What the withdrawal screen sends its presenter (WithdrawalView). */
    private static void screenEvent(WithdrawalPresenter presenter, WithdrawalEvent event) {
        new CallbackDispatcher(1, presenter, WithdrawalPresenter.class, "onEvent",
                "onEvent(Lapp/withdrawal/WithdrawalEvent;)V", 0, 5).invoke(event);
        idleMain();
    }

    private static LoadedState awaitLoaded(WithdrawalPresenter presenter) throws InterruptedException {
        idleUntil(() -> presenter.state.getValue().getScreenState() instanceof LoadedState);
        return (LoadedState) presenter.state.getValue().getScreenState();
    }

    private static DialogComponent awaitDialog(String tag) throws InterruptedException {
        idleUntil(() -> Navigation.INSTANCE.findByTag(tag) != null);
        return (DialogComponent) Navigation.INSTANCE.findByTag(tag).component.presenter();
    }

    /** The dialog's positive button, as DefaultDialogView handles it. */
    private static void pressPositive(String tag) {
        ComponentOwner router = Navigation.INSTANCE.findByTag(tag);
        DialogComponent dialog = (DialogComponent) router.component.presenter();
        dialog.config.action.onClick();
        if (dialog.config.silent) Navigation.navigateBack(router, true);
        idleMain();
    }

    private List<RecordedRequest> requests(String methodAndPath) {
        return server.requests(methodAndPath);
    }

    private RecordedRequest request(String methodAndPath) {
        List<RecordedRequest> found = server.requests(methodAndPath);
        assertFalse("no request " + methodAndPath, found.isEmpty());
        return found.get(0);
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idleMain();
            Thread.sleep(5);
        }
    }
}
