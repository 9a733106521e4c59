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
import kotlin.coroutines.Continuation;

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
    public final ArrayList<OperationItem> items;

    public final MutableSharedFlow balanceChannel;
    public final MutableSharedFlow refreshChannel;
    public final MutableStateFlow stateFlow;

    public Job job;
    public Job pendingJob;

    public TransactionsInteractor(MoneyApi moneyApi, RemoteConfig storage, HiveBus bus) {
        this.moneyApi = moneyApi;
        this.storage = storage;
        this.bus = bus;
        this.items = new ArrayList<>();
        this.balanceChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.refreshChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // The filter starts at ALL, so the list is unfiltered until another filter is chosen.
        this.stateFlow = StateFlowKt.MutableStateFlow(TransactionFilter.ALL);
    }

    /**
     * Runs UpdateOperationAt on Dispatchers.Main; returns COROUTINE_SUSPENDED while
     * it is pending and Unit once it completes.
     */
    public static final Object fetchMoney(TransactionsInteractor interactor, OperationItem item, int position, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new UpdateOperationAt(interactor, position, item), continuation);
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

    // The same state under the names the view and the coroutine bodies use: items is the list
    // shown, stateFlow the filter, refreshChannel tells that a page was added or the list reset,
    // balanceChannel the position of one changed row, job the page load and pendingJob the
    // details load.
    public final ArrayList<OperationItem> getOperations() {
        return items;
    }

    public final ArrayList<OperationItem> getTransactions() {
        return items;
    }

    public final MutableStateFlow<TransactionFilter> getFilter() {
        return stateFlow;
    }

    public final MutableSharedFlow<Object> getOperationsFlow() {
        return refreshChannel;
    }

    public final MutableSharedFlow<Object> getResetEvents() {
        return refreshChannel;
    }

    public final MutableSharedFlow<Integer> getIndexFlow() {
        return balanceChannel;
    }

    public final MutableSharedFlow<Integer> getPageUpdates() {
        return balanceChannel;
    }

    public final Job getLoadJob() {
        return job;
    }

    public final Job getUpdateJob() {
        return pendingJob;
    }

    /**
     * Puts the row back at its position on the main thread (UpdateOperationAt).
     */
    public final Object updateOperationAt(OperationItem item, int position, Continuation<? super Unit> continuation) {
        return fetchMoney(this, item, position, continuation);
    }

    /**
     * Opens or closes the details of a row, loading them first when needed.
     */
    public final void openTransaction(OperationItem item) {
        this.pendingJob = BuildersKt.launch(this.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyPaymentDetails(this, item.getOperationId()));
    }

    public final void loadNextPage() {
        refresh();
    }

    public final void gotoBack() {
        if (router != null) router.isCacheable();
    }

    public final void refresh() {
        Job current = this.job;
        // A refresh while a load is still active is ignored, so only one load runs at a time.
        if (current == null || !current.isActive()) {
            this.job = BuildersKt.launch(this.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadOperations(this));
        }

    }
}
