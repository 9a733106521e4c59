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
        setupChart()
        FlowBindings.observe(this, viewModel.refreshChannel, HistoryRefresher(this, null))
        FlowBindings.observe(this, viewModel.historyFlow, HistoryChartUpdater(this, null))
    }

    /**
     * Puts a new, empty chart below the summary texts in place of the previous one.
     */
    fun setupChart() {
        chart?.let { binding.root.removeView(it) }
        val barChart = BarChart(context)
        barChart.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        binding.root.addView(barChart)
        chart = barChart
    }

    companion object {
        @JvmField val defaultValue: Int = 0
    }
}
