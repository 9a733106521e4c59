package withdrawal.ui;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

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
                    new LoadWithdrawalData(this, null));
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
