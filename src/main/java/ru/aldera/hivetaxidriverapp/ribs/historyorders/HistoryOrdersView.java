/*
 * Shows the order history as a paged vertical list with dividers, under a toolbar with a back
 * button. The constructor builds the adapter over the session's item list. onCreate sets up the
 * toolbar and attaches the scroll listener, divider, layout manager and adapter to the bound
 * RecyclerView. Last, it collects the session's orders flow with an OrdersUpdateCoroutine tied to
 * this view.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorders;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import layouts.HistoryOrdersBinding;

import app.callbacks.CallbackDispatcher2;

import flows.FlowCollector;

import history.OrderHistoryAdapter;

import app.view.bindings.BackClickListener;

import orders.sync.OrdersSession;
import orders.OrdersUpdateCoroutine;

import app.inputmask.PaginationScrollListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import transactions.payments.ActivityTask;

/** Экран "История заказов". */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class HistoryOrdersView extends BaseFrameLayout<HistoryOrdersBinding, OrdersSession> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Built in the constructor from session.getItems(), so it exists before onCreate attaches it
     * to the RecyclerView.
     */
    public final OrderHistoryAdapter adapter;

    public HistoryOrdersView(HistoryOrdersBinding binding, OrdersSession session, Context context) {
        super(binding, session, context);
        adapter = new OrderHistoryAdapter(session.getItems(), new CallbackDispatcher2(session, 7));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        HistoryOrdersBinding historyOrdersBinding = (HistoryOrdersBinding) this.binding;
        OrderHistoryAdapter orderHistoryAdapter = this.adapter;
        Toolbar toolbar = historyOrdersBinding.toolbar;
        toolbar.setTitle(R.string.view_history_orders_title);
        toolbar.leftButtonListener = new BackClickListener(this, 2);
        // Requests the next page as the list is scrolled towards its end.
        PaginationScrollListener scrollListener = new PaginationScrollListener(2, new ActivityTask(this, 5));
        RecyclerView recyclerView = historyOrdersBinding.recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        // The orientation argument 1 is the vertical orientation constant, which matches the
        // LinearLayoutManager set next, since that manager is vertical by default.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(orderHistoryAdapter);
        // Collection starts only after the adapter is attached, so any update emitted by the
        // orders flow reaches a fully wired list.
        FlowCollector.collect(this, ((OrdersSession) this.viewModel).getOrdersFlow(), new OrdersUpdateCoroutine(this, null));
    }
}
