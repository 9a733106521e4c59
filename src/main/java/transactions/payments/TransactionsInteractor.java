package transactions.payments;

import java.util.ArrayList;

import app.config.RemoteConfig;
import app.transactions.filter.OperationItem;
import app.transactions.filter.TransactionFilter;
import app.presenter.BasePresenter;
import app.common.RibInteractor;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class TransactionsInteractor extends BasePresenter implements RibInteractor {
    public final MoneyApi moneyApi;
    public final RemoteConfig storage;
    public final HiveBus bus;
    public final ArrayList items;

    public final MutableSharedFlow balanceChannel;
    public final MutableSharedFlow refreshChannel;
    public final MutableStateFlow stateFlow;

    public Job job;
    public Job pendingJob;

    public TransactionsInteractor(MoneyApi moneyApi, RemoteConfig storage, HiveBus bus) {
        this.moneyApi = moneyApi;
        this.storage = storage;
        this.bus = bus;
        this.items = new ArrayList();
        this.balanceChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.refreshChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // The filter starts at ALL, so the list is unfiltered until another filter is chosen.
        this.stateFlow = StateFlowKt.MutableStateFlow(TransactionFilter.ALL);
    }

    /**
     * Runs UpdateOperationAt on Dispatchers.Main; returns COROUTINE_SUSPENDED while
     * it is pending and Unit once it completes.
     */
    public static final Object fetchMoney(TransactionsInteractor interactor, OperationItem item, int position, ApplyPaymentDetails continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new UpdateOperationAt(interactor, position, item, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super teardown so no bus event reaches this interactor once
        // destroyed.
        this.bus.unregister(this);
        super.onDestroy();
    }

    /**
     * The first load, asked for by the money screen before it pushes this one.
     */
    public final void loadTransactions() {
        refresh();
    }

    public final void refresh() {
        Job current = this.job;
        // A refresh while a load is still active is ignored, so only one load runs at a time.
        if (current == null || !current.isActive()) {
            this.job = BuildersKt.launch(this.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadOperations(this, null));
        }

    }
}
