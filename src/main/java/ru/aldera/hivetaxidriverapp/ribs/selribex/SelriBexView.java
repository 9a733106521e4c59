/*
 * Shows history tickets in a paged RecyclerView whose shape depends on layout direction.
 * Right-to-left layouts get a single-column list with EdgeSpacingDecoration; other layouts get a
 * two-column grid with GridSpacingDecoration. The constructor builds the adapter, layout manager
 * and decoration once and keeps them in fields. onCreate attaches them to the bound list, then
 * collects the presenter's insertedRangeFlow, resetFlow and highlightFlow, each into a coroutine
 * tied to this view.
 */
package ru.aldera.hivetaxidriverapp.ribs.selribex;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelriBexBinding;

import com.intuit.sdp.R;

import app.ui.common.EdgeSpacingDecoration;
import app.ui.common.GridSpacingDecoration;

import flows.FlowCollector;

import selribex.HistoryChangedCoroutine;
import selribex.HistoryInsertedCoroutine;
import selribex.HistoryRefreshCoroutine;
import selribex.HistorySpanSizeLookup;
import selribex.SelriBexPresenter;

import ui.history.HistoryListAdapter;

import inspection.view.ScreenComposableLambda;

import app.view.bindings.BackClickListener;

import app.inputmask.PaginationScrollListener;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import transactions.payments.ActivityTask;

import app.ui.util.LayoutDirectionUtils;

/** Экран "История поездок попутчика". */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class SelriBexView extends BaseFrameLayout<SelriBexBinding, SelriBexPresenter> {
    public static final int DEFAULT_STATE = 0;
    public final HistoryListAdapter adapter;
    /**
     * Declared as LinearLayoutManager so it can hold either a plain LinearLayoutManager or a
     * GridLayoutManager, which extends it.
     */
    public final LinearLayoutManager layoutManager;
    public final RecyclerView.ItemDecoration itemDecoration;

    public SelriBexView(SelriBexBinding binding, SelriBexPresenter presenter, Context context) {
        super(binding, presenter, context);
        HistoryListAdapter historyListAdapter = new HistoryListAdapter(presenter.getTickets(), new ScreenComposableLambda(presenter, 10));
        // Set before the adapter is attached anywhere, because setHasStableIds throws once the
        // adapter has registered observers.
        historyListAdapter.setHasStableIds(true);
        adapter = historyListAdapter;
        LinearLayoutManager manager;
        // isRtl is checked here and again for the decoration, so the two results pair the linear
        // manager with EdgeSpacingDecoration and the grid manager with GridSpacingDecoration.
        if (LayoutDirectionUtils.isRtl(this)) {
            manager = new LinearLayoutManager(context);
        } else {
            // Two-column grid; the span lookup decides which items take the full row.
            GridLayoutManager gridManager = new GridLayoutManager(context, 2);
            manager = gridManager;
            gridManager.setSpanSizeLookup(new HistorySpanSizeLookup(this));
        }
        layoutManager = manager;
        // EdgeSpacingDecoration receives the _13sdp resource id for all four sides, plus the
        // context and false; GridSpacingDecoration takes no arguments.
        itemDecoration = LayoutDirectionUtils.isRtl(this) ? new EdgeSpacingDecoration(R.dimen._13sdp, R.dimen._13sdp, R.dimen._13sdp, R.dimen._13sdp, context, false)
                : new GridSpacingDecoration();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        SelriBexBinding selriBexBinding = (SelriBexBinding) this.binding;
        Toolbar toolbar = selriBexBinding.toolbar;
        toolbar.setTitleRes(ru.aldera.hivetaxidriverapp.beemsk.R.string.prinono_history_header_title);
        toolbar.leftButtonListener = new BackClickListener(this, 15);
        RecyclerView recyclerView = selriBexBinding.recyclerView;
        // A LayoutManager instance can belong to only one RecyclerView at a time, so this field
        // cannot be attached to a second list while this one holds it.
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PaginationScrollListener(2, new ActivityTask(this, 15)));
        // addItemDecoration appends, so running onCreate again on the same list would add the
        // spacing a second time.
        recyclerView.addItemDecoration(this.itemDecoration);
        SelriBexPresenter presenter = (SelriBexPresenter) this.viewModel;
        // Collection starts after the adapter is attached, so inserted ranges, resets and changes
        // are applied to a list that already has its adapter.
        FlowCollector.collect(this, presenter.insertedRangeFlow, new HistoryInsertedCoroutine(this, null));
        FlowCollector.collect(this, presenter.resetFlow, new HistoryRefreshCoroutine(this, null));
        FlowCollector.collect(this, presenter.highlightFlow, new HistoryChangedCoroutine(this, null));
    }
}
