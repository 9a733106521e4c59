package transactions.payments;

import java.util.ArrayList;

import app.config.RemoteConfig;
import app.transactions.filter.OperationItem;
import app.transactions.filter.TransactionFilter;
import presenter.BasePresenter;
import app.common.RibInteractor;

import coroutines.CoroutineLauncher;
import coroutines.DispatchersHolder;
import coroutines.Job;
import coroutines.LoadJob;

import core.Unit2;

import flow.DateTimeFactory;
import flow.DateTimeHolder;
import flow.MutableFlow;

import mainthread.DriverFindCallback;

import intrinsics.CoroutineSingletons;
import scheduling.CoroutineDispatcherRef;

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class TransactionsInteractor extends BasePresenter implements RibInteractor {
    public final MoneyApi moneyApi;
    public final RemoteConfig storage;
    public final HiveBus bus;
    public final ArrayList items;

    public final MutableFlow balanceChannel;
    public final MutableFlow refreshChannel;
    public final DateTimeHolder stateFlow;

    public LoadJob job;
    public LoadJob pendingJob;

    public TransactionsInteractor(MoneyApi moneyApi, RemoteConfig storage, HiveBus bus) {
        this.moneyApi = moneyApi;
        this.storage = storage;
        this.bus = bus;
        this.items = new ArrayList();
        this.balanceChannel = DateTimeFactory.mutableSharedFlow(Integer.MAX_VALUE, 5, null);
        this.refreshChannel = DateTimeFactory.mutableSharedFlow(Integer.MAX_VALUE, 5, null);
        // The filter starts at ALL, so the list is unfiltered until another filter is chosen.
        this.stateFlow = DateTimeFactory.mutableStateFlow(TransactionFilter.ALL);
    }

    /**
     * Runs UpdateOperationAt on DriverFindCallback.dispatcher; returns COROUTINE_SUSPENDED while
     * it is pending and Unit once it completes.
     */
    public static final Object fetchMoney(TransactionsInteractor interactor, OperationItem item, int position, ApplyPaymentDetails continuation) {
        CoroutineDispatcherRef dispatcher = DispatchersHolder.defaultDispatcher;
        Object result = CoroutineLauncher.withContext(DriverFindCallback.dispatcher, new UpdateOperationAt(interactor, position, item, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit2.INSTANCE;
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super teardown so no bus event reaches this interactor once
        // destroyed.
        this.bus.unregister(this);
        super.onDestroy();
    }

    public final void refresh() {
        Job current = this.job;
        // A refresh while a load is still active is ignored, so only one load runs at a time.
        if (current == null || !current.isActive()) {
            this.job = CoroutineLauncher.launch(this.getScope(), null, null, new LoadOperations(this, null), 3);
        }

    }
}
