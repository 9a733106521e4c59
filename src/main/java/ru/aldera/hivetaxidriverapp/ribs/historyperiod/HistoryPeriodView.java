/*
 * Bottom sheet that lets the user pick the order-history period. onCreate makes the sheet itself
 * the click listener for the three period views. onClick maps the clicked view's id to a period
 * code and passes it to the interactor's setPeriod. getTopMargin picks the top offset by layout
 * direction, and onContentReady passes the interactor's router to Navigation.removeRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyperiod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import layouts.HistoryPeriodBinding;

import com.intuit.sdp.R;

import app.factory.HistoryPeriodInteractor;

import app.common.RibInteractor;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import app.ui.util.LayoutDirectionUtils;

/** Диалог выбора периода истории заказов — день / неделя / месяц. */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class HistoryPeriodView extends BaseBottomSheet<HistoryPeriodBinding, HistoryPeriodInteractor> implements View.OnClickListener {

    public HistoryPeriodView(ViewBinding binding, RibInteractor interactor, Context context) {
        super(binding, interactor, context);
    }

    @Override
    public final int getTopMargin() {
        // Returns the _47sdp dimension when the layout is right-to-left and _40sdp otherwise, each
        // converted to whole pixels by getDimensionPixelSize.
        return LayoutDirectionUtils.isRtl(this) ? getResources().getDimensionPixelSize(R.dimen._47sdp) : getResources().getDimensionPixelSize(R.dimen._40sdp);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        HistoryPeriodBinding historyPeriodBinding = (HistoryPeriodBinding) this.binding;
        historyPeriodBinding.firstPeriodView.setOnClickListener(this);
        historyPeriodBinding.thirdPeriodView.setOnClickListener(this);
        historyPeriodBinding.secondPeriodView.setOnClickListener(this);
    }

    @Override
    public final void onContentReady() {
        // The router is cast to HistoryPeriodRouter, so getRouter must return that type or a
        // ClassCastException is thrown before removeRouter runs.
        HistoryPeriodRouter router = (HistoryPeriodRouter) ((HistoryPeriodInteractor) this.viewModel).getRouter();
        Navigation.removeRouter(router, true);
    }

    @Override
    public final void onClick(View v) {
        // A null view yields a null id, which matches no branch, so the click is ignored; any id
        // other than the three period ids is ignored the same way.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        // Day, week and month map to period codes 0, 1 and 2 in that order, passed as bytes; for
        // example a tap on tv_history_period_week calls setPeriod(1).
        if (viewId != null && viewId.intValue() == ru.aldera.hivetaxidriverapp.beemsk.R.id.tv_history_period_day) {
            ((HistoryPeriodInteractor) this.viewModel).setPeriod((byte) 0);
        } else if (viewId != null && viewId.intValue() == ru.aldera.hivetaxidriverapp.beemsk.R.id.tv_history_period_week) {
            ((HistoryPeriodInteractor) this.viewModel).setPeriod((byte) 1);
        } else if (viewId != null && viewId.intValue() == ru.aldera.hivetaxidriverapp.beemsk.R.id.tv_history_period_month) {
            ((HistoryPeriodInteractor) this.viewModel).setPeriod((byte) 2);
        }
    }
}
