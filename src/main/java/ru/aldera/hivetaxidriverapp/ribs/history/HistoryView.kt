/*
 * Builds the history screen's body. onCreate puts a fresh chart into the root layout, then ties
 * the view model's refresh channel and history flow to HistoryRefresher and HistoryChartUpdater,
 * each of which receives this view. Taps on the period and order count texts push new screens
 * built from the same view model: a period sheet whose interactor wraps it, and an orders list
 * built for its start and end dates. setupChart replaces chart, so at most one chart sits in the
 * root.
 */
package ru.aldera.hivetaxidriverapp.ribs.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.history.HistoryChartUpdater
import app.history.HistoryRefresher
import app.history.HistoryViewModel
import app.ui.binding.HistoryChartBinding
import app.ui.util.UiUtils
import com.github.mikephil.charting.charts.BarChart
import flows.FlowBindings
import app.common.PresenterProvider
import app.factory.HistoryPeriodInteractor
import app.history.HistoryComponent
import orders.sync.HistoryOrdersBuilder
import orders.sync.OrdersSession
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.historyperiod.HistoryPeriodRouter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

/**
 * Earnings history: the summary texts of view_history and a bar chart of the period, rebuilt when
 * the period changes (refreshChannel) and filled from each new summary (historyFlow).
 */
@SuppressLint("ViewConstructor")
class HistoryView(
    binding: HistoryChartBinding,
    viewModel: HistoryViewModel,
    context: Context
) : BaseFrameLayout<HistoryChartBinding, HistoryViewModel>(binding, viewModel, context) {

    @JvmField var chart: BarChart? = null
    @JvmField val chartBarColor: Int = UiUtils.resolveThemeAttr(context, R.attr.color_success)
    @JvmField val textPrimaryColor: Int = UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)

    override fun onCreate() {
        super.onCreate()
        // setupChart runs before the two observers are attached, so chart is already non-null when
        // the first value reaches them.
        setupChart()
        FlowBindings.observe(this, viewModel.refreshChannel, HistoryRefresher(this, null))
        FlowBindings.observe(this, viewModel.historyFlow, HistoryChartUpdater(this, null))
        // The period text opens the period choice; the orders count opens the period's orders.
        binding.period.setOnClickListener { openPeriod() }
        binding.ordersCount.setOnClickListener { openOrders() }
    }

    /** The day/week/month sheet; the chosen period reloads this screen (HistoryPeriodInteractor). */
    private fun openPeriod() {
        // One interactor instance serves both the provider lambda and the back reference below, so
        // the router and the interactor refer to each other before the push.
        val interactor = HistoryPeriodInteractor(viewModel)
        val router = HistoryPeriodRouter(PresenterProvider { interactor })
        interactor.router = router
        Navigation.push(router, false)
    }

    /** The orders of the shown period; a tapped order opens its details. */
    private fun openOrders() {
        // Each cast assumes the router's component is a HistoryComponent whose presenter2 is a
        // HistoryOrdersBuilder; any other type throws ClassCastException. The builder gets the
        // view model's current start and end dates, so the list covers the period on screen.
        val orders = (((viewModel.router as HistoryRouter).component as HistoryComponent).presenter2 as HistoryOrdersBuilder)
            .setStart(viewModel.startDate).setEnd(viewModel.endDate).build()
        val router = HistoryOrdersRouter(orders)
        val session = orders.presenter() as OrdersSession
        session.router = router
        Navigation.push(router, false)
        // The first page is requested only after the session holds its router and the router is
        // pushed.
        session.loadNextPage()
    }

    /**
     * Puts a new, empty chart below the summary texts in place of the previous one.
     */
    fun setupChart() {
        // The old chart is removed first, so repeated calls leave exactly one chart in the root.
        chart?.let { binding.root.removeView(it) }
        val barChart = BarChart(context)
        // Height 0 with weight 1 lets the chart take whatever vertical space the summary texts
        // leave in the root LinearLayout.
        barChart.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        binding.root.addView(barChart)
        chart = barChart
    }

    companion object {
        @JvmField val defaultValue: Int = 0
    }
}
