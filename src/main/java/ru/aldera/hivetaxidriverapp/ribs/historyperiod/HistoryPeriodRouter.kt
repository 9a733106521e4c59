/*
 * Creates and closes the history period bottom sheet. isCacheable dismisses the sheet on screen
 * or, when there is no view, removes the router from Navigation, and close delegates to it.
 * createView inflates view_history_period and requires day, month and week text views plus a title
 * text view. It builds a HistoryPeriodView over a HistoryPeriodBinding of the first three. A
 * missing required view ends creation with an exception that names it.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyperiod

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import layouts.HistoryPeriodBinding
import app.factory.HistoryPeriodInteractor
import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ProvidingFactory

class HistoryPeriodRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<HistoryPeriodView, HistoryPeriodInteractor, HistoryPeriodInteractor, ProvidingFactory>(presenterProvider) {

    /**
     * Returns true on both branches. With a sheet on screen only dismiss runs here; the Navigation
     * removal happens directly only when currentView is null.
     */
    override fun isCacheable(): Boolean {
        val bottomSheet = currentView
        if (bottomSheet != null) {
            bottomSheet.dismiss()
        } else {
            Navigation.removeRouter(this, true)
        }
        return true
    }

    /** Closes the sheet the way isCacheable does (the name HistoryPeriodInteractor calls). */
    fun close(): Boolean = isCacheable()

    /**
     * Creates view.
     *
     * @param container context to inflate and layout params.
     */
    override fun createView(container: ViewGroup): RibView {
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_history_period, container, false)
        // Id of the required view looked up last; reported if that view is missing
        var missingId = R.id.tv_history_period_day
        val dayView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_history_period_day)
        if (dayView != null) {
            missingId = R.id.tv_history_period_month
            val monthView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_history_period_month)
            if (monthView != null) {
                missingId = R.id.tv_history_period_week
                val weekView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_history_period_week)
                if (weekView != null) {
                    missingId = R.id.tv_prinono_ticket_info_title
                    // The title text view is required, but it is not kept for the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_ticket_info_title) != null) {
                        // The layout root must be a NestedScrollView, otherwise this cast throws
                        // ClassCastException.
                        val binding = HistoryPeriodBinding(view as NestedScrollView, dayView, monthView, weekView)
                        return HistoryPeriodView(
                            binding,
                            viewModel,
                            container.context
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
