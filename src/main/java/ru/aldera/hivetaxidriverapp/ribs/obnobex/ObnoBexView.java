/*
 * Ticket list screen with a toolbar, pull-to-refresh, an action view and one or two RecyclerViews.
 * The constructor builds the main adapter and, depending on layout direction, a secondary adapter.
 * onCreate fills both adapters from the current value of the presenter's tickets flow and sets up
 * each list. It then collects three presenter flows: selectedTags and eventFlow feed coroutines
 * given the binding, and tickets feeds a TicketsUpdateCoroutine tied to this view. attach launches
 * a TicketBadgeUpdater on the presenter's scope.
 */
package ru.aldera.hivetaxidriverapp.ribs.obnobex;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.HitchhikeTicketsBinding;

import app.callbacks.CallbackDispatcher2;

import app.camera.ViewClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import flows.FlowCollector;

import app.obnobex.ActionDispatcher;
import app.obnobex.ObnoBexListener;
import app.obnobex.ObnoBexPresenter;
import app.obnobex.RefreshCoroutine;
import app.obnobex.StatusTextCoroutine;
import app.obnobex.TicketBadgeUpdater;
import app.obnobex.TicketsUpdateCoroutine;

import java.util.List;

import app.inputmask.PaginationScrollListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import transactions.payments.ActivityTask;

import prinono.list.PrinonoAdapter;
import prinono.list.ItemSpacingDecoration;

import app.tickets.Content;

import app.ui.util.LayoutDirectionUtils;

/** Список тикетов приложения попутчика. */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class ObnoBexView extends BaseFrameLayout<HitchhikeTicketsBinding, ObnoBexPresenter> {
    public static final int DEFAULT_STATE = 0;
    public final PrinonoAdapter adapter;
    public final PrinonoAdapter secondaryAdapter;

    public ObnoBexView(HitchhikeTicketsBinding binding, ObnoBexPresenter presenter, Context context) {
        super(binding, presenter, context);
        // The first callback is an ActionDispatcher only in right-to-left layouts and null
        // otherwise; the second callback is always set.
        PrinonoAdapter prinonoAdapter = new PrinonoAdapter(LayoutDirectionUtils.isRtl(this) ? new ActionDispatcher(presenter, 0) : null, new CallbackDispatcher2(presenter, 15));
        // Stable ids are enabled before the adapter is attached to any RecyclerView, because
        // setHasStableIds throws once the adapter has registered observers.
        prinonoAdapter.setHasStableIds(true);
        adapter = prinonoAdapter;
        // The second list only exists in the two-pane layout.
        secondaryAdapter = !LayoutDirectionUtils.isRtl(this) ? new PrinonoAdapter(new ActionDispatcher(presenter, 1), null) : null;
    }

    @Override
    public final void attach() {
        ObnoBexPresenter presenter = (ObnoBexPresenter) this.viewModel;
        CoroutineScope scope = presenter.getScope();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The badge updater runs on the presenter's scope with the IO dispatcher, so it
        // follows the presenter's lifetime rather than the view's. The local dispatcher reference
        // above is unused.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TicketBadgeUpdater(presenter, null));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        HitchhikeTicketsBinding obnoBexBinding = (HitchhikeTicketsBinding) this.binding;
        Toolbar toolbar = obnoBexBinding.toolbar;
        toolbar.setTitleRes(R.string.prinono_title);
        toolbar.setActionIcon(R.drawable.ic_history);
        toolbar.rightButtonListener = new ObnoBexListener(this, 0);
        toolbar.leftButtonListener = new ObnoBexListener(this, 1);
        SwipeRefreshLayout swipeRefresh = obnoBexBinding.swipeRefresh;
        // The spinner starts in the refreshing state before any data is collected, and nothing in
        // this method clears it.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new ObnoBexListener(this, 2));
        obnoBexBinding.actionView.setOnClickListener(new ViewClickListener(this, 13));
        RecyclerView recyclerView = obnoBexBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ObnoBexPresenter presenter = (ObnoBexPresenter) this.viewModel;
        // Reads the current value of the tickets flow synchronously and casts it to Content, so
        // the list starts with items the presenter already holds; a value of another type throws
        // ClassCastException.
        List ticketItems = ((Content) presenter.tickets.getValue()).items;
        PrinonoAdapter adapter = this.adapter;
        // Items are loaded before setAdapter, so the first layout pass already shows them.
        adapter.updateItems(ticketItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PaginationScrollListener(2, new ActivityTask(this, 20)));
        // The first two arguments use _6sdp and the last two use _13sdp, each looked up separately
        // in pixels.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(recyclerView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), recyclerView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), recyclerView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp), recyclerView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)));
        RecyclerView recyclerView2 = obnoBexBinding.secondaryRecyclerView;
        // secondaryRecyclerView is null when the inflated layout has no such view, so this block
        // runs only for layouts that include it.
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
            PrinonoAdapter secondaryAdapter = this.secondaryAdapter;
            // The secondary adapter is null in right-to-left layouts; then no items are loaded,
            // and setAdapter below gets null, which leaves that list without an adapter.
            if (secondaryAdapter != null) {
                secondaryAdapter.updateItems(((Content) presenter.tickets.getValue()).items);
            }
            recyclerView2.setAdapter(secondaryAdapter);
            recyclerView2.setHasFixedSize(true);
            // Uses the same spacing values as the main list.
            recyclerView2.addItemDecoration(new ItemSpacingDecoration(recyclerView2.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), recyclerView2.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), recyclerView2.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp), recyclerView2.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)));
        }
        // The first two collectors receive the binding rather than the view.
        FlowCollector.collect(this, presenter.selectedTags, new StatusTextCoroutine(obnoBexBinding, null));
        FlowCollector.collect(this, presenter.eventFlow, new RefreshCoroutine(obnoBexBinding, null));
        // All collectors are attached after both lists are set up, so the first tickets emission
        // reaches adapters that are already attached.
        FlowCollector.collect(this, presenter.tickets, new TicketsUpdateCoroutine(this, null));
    }
}
