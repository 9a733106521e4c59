package withdrawal.ui;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import java.util.UUID;

import app.config.RemoteConfig;
import app.withdrawal.LoadStatus;
import app.withdrawal.WithdrawalState;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;

import app.presenter.BasePresenter;

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;

/**
 * Presenter for the withdrawal screen, holding its load state, amounts and last error message.
 */
public final class WithdrawalPresenter extends BasePresenter implements WithdrawalListener {

    public final MoneyApi moneyApi;

    public final RemoteConfig deps;

    public final MutableStateFlow<WithdrawalState> state;

    public final AtomicReference<Pair<BigDecimal, BigDecimal>> amounts;

    public final AtomicReference<String> errorMessage;


    /**
     * Puts the screen into loading and starts the data load; a failure there falls back to idle
     * through kind 0.
     */
    public final void resetState() {
            state.setValue(new WithdrawalState(LoadStatus.INSTANCE));
            BuildersKt.launch(getScope(),
                    new WithdrawalExceptionHandler(this, 0), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new LoadWithdrawalData(this));
    }

    /**
     * Deletes the card after the user confirmed it; a failure shows the delete-card error (kind 1).
     */
    public final void deleteCard(String cardId) {
            BuildersKt.launch(getScope(),
                    new WithdrawalExceptionHandler(this, 1), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new DeleteCardWithRetry(this, cardId));
    }

    /**
     * Sends the withdrawal to the confirmed card. The id of a request that failed is reused, so a
     * repeated submit carries the same idempotent key; a fresh UUID is made only when none is
     * stored.
     */
    public final void onConfirm(String cardId) {
            String requestId = errorMessage.get();
            if (requestId == null) requestId = UUID.randomUUID().toString();
            BuildersKt.launch(getScope(),
                    new LoadErrorHandler(this, requestId), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new SubmitWithdrawal(this, requestId, cardId));
    }

    // The same state under the names the screen's coroutine bodies use: amounts holds the balance
    // and the minimal withdrawal, errorMessage the id of a withdrawal request that failed, kept so
    // a retry is sent with the same idempotent key.
    public final MutableStateFlow<WithdrawalState> get_state() {
        return state;
    }

    public final AtomicReference<Pair<BigDecimal, BigDecimal>> getBalanceAndMinimum() {
        return amounts;
    }

    public final AtomicReference<String> getRequestIdStore() {
        return errorMessage;
    }

    public final AtomicReference<String> getPendingWithdrawal() {
        return errorMessage;
    }

    public final MoneyApi getApi() {
        return moneyApi;
    }

    public final void initState() {
        resetState();
    }

    public final void loadInfo() {
        resetState();
    }

    public WithdrawalPresenter(MoneyApi moneyApi, RemoteConfig deps) {
        this.moneyApi = moneyApi;
        this.deps = deps;
        this.state =
                StateFlowKt.MutableStateFlow(new WithdrawalState(LoadStatus.INSTANCE));

        // Both amounts start at zero so they can be read before the first load completes.
        this.amounts = new AtomicReference<Pair<BigDecimal, BigDecimal>>( new Pair(
                BigDecimal.ZERO, BigDecimal.ZERO));
        // Null until an HTTP failure stores a message through LoadErrorHandler.
        this.errorMessage = new AtomicReference<>(null);
    }
}
