/*
 * Coroutine body that redraws the history screen's summary and bar chart from one HistorySummary,
 * given as the flow value to create. It writes the summary texts into the binding, builds one bar
 * per point and labels the x axis with the points' names. It then resets, fills, scales, scrolls
 * and animates the BarChart in an order its viewport maths depends on. A null summary changes
 * nothing; a null point list or a missing chart leaves the chart untouched after the texts are
 * set.
 */
package app.history;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import app.ui.binding.HistoryChartBinding;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import geo.HistorySummary;
import geo.Place;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryView;

public final class HistoryChartUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The HistorySummary handed to create; invoke passes the flow value here and the body reads it
     * back.
     */
    public Object input;

    public final HistoryView view;


    public HistoryChartUpdater(HistoryView historyView, Continuation continuation) {

        super(2, continuation);

        this.view = historyView;

    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        HistoryChartUpdater chartUpdater = new HistoryChartUpdater(this.view, continuation);

        chartUpdater.input = obj;

        return chartUpdater;

    }


    @Override
    public final Object invoke(Object obj, Object obj2) {

        HistoryChartUpdater chartUpdater = (HistoryChartUpdater) create((HistorySummary) obj, (Continuation) obj2);

        Unit unit2 = Unit.INSTANCE;

        chartUpdater.invokeSuspend(unit2);

        return unit2;

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        HistorySummary historySummary = (HistorySummary) this.input;

        if (historySummary != null) {

            int i = HistoryView.defaultValue;

            HistoryView historyView = this.view;

            HistoryChartBinding historyChartBinding = (HistoryChartBinding) historyView.binding;

            historyChartBinding.totalSum.setText(historySummary.totalSum);

            Resources resources = historyView.getResources();

            int i2 = historySummary.ordersCount;

            // The plural form is chosen by ordersCount, and the same number fills the format, so
            // counts such as 1 and 5 may get different wordings.
            String quantityString = resources.getQuantityString(R.plurals.view_history_orders_count, i2, Integer.valueOf(i2));

            historyChartBinding.ordersCount.setText(quantityString);

            historyChartBinding.period.setText(historySummary.period);

            historyChartBinding.average.setText(historySummary.average);

            String string = historyView.getResources().getString(R.string.view_history_mileage_km, historySummary.mileage);

            historyChartBinding.mileage.setText(string);

            String dayLabel = historySummary.dayLabel;
            String string2 = dayLabel;

            // Only the exact value "today" is swapped for the localized string; any other label is
            // shown as sent.
            if (dayLabel.equals("today")) {
                string2 = historyView.getResources().getString(R.string.view_history_today);
            }

            historyChartBinding.dayLabel.setText(string2);

            ArrayList points = historySummary.points;

            if (points != null) {
                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));

                Iterator point = points.iterator();
                while (point.hasNext()) {
                    Place place = (Place) point.next();
                    // Each point's latitude becomes the bar's x and its longitude the bar's
                    // height, in list order.
                    entries.add(new BarEntry(place.latitude, place.longitude));
                }

                BarDataSet barDataSet = new BarDataSet(entries, "");
                barDataSet.setColor(historyView.chartBarColor);
                barDataSet.setValueTextColor(historyView.textPrimaryColor);
                barDataSet.setValueTextSize(historyView.getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
                barDataSet.setValueTypeface(Typeface.DEFAULT_BOLD);

                BarChart barChart = historyView.chart;

                if (barChart != null) {

                    // Pending viewport jobs and the chart's own queued handler messages are
                    // dropped so an earlier update cannot scroll or animate over this one. The
                    // handler is the window's, so other views' messages stay.
                    barChart.clearAllViewportJobs();
                    Handler handler = barChart.getHandler();

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(barChart);
                    }

                    // Clearing fixed axis limits lets the chart recompute the x range from the new
                    // data instead of keeping an earlier one.
                    barChart.getXAxis().resetAxisMaximum();
                    barChart.getXAxis().resetAxisMinimum();

                    if (entries.isEmpty()) {
                        // With no points the chart is cleared, but the axis, scaling and scroll
                        // steps below still run.
                        barChart.clear();
                    } else {
                        ChartData chartData = barChart.getData();

                        // Old values are dropped from the previous BarData before a new one is
                        // set.
                        if (chartData != null) {
                            ((BarData) chartData).clearValues();
                        }

                        BarData barData = new BarData(barDataSet);

                        barData.setHighlightEnabled(false);
                        // Bar width is in x-axis units, so 0.8 leaves a 0.2 gap between bars
                        // placed one unit apart.
                        barData.setBarWidth((float) 0.8);

                        barChart.setData(barData);
                        ((BarData) barChart.getData()).notifyDataChanged();
                    }

                    // X axis range spans all points plus one
                    barChart.getXAxis().mAxisRange = (float) points.size() + 1;

                    AxisBase xAxis = barChart.getXAxis();

                    ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));

                    Iterator it = points.iterator();
                    while (it.hasNext()) {
                        values.add(((Place) it.next()).name);
                    }

                    // IndexAxisValueFormatter labels a whole x value i with the i-th name;
                    // fractional values and those outside the list get an empty label.
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(values));

                    // The visible-range limit divides mAxisRange by 7 to get the minimum zoom,
                    // which is why the range is set first. For example, 13 points give a range of
                    // 14 and a scale of 2, so at most 7 units show at once.
                    barChart.setVisibleXRangeMaximum((float) 7);
                    barChart.notifyDataSetChanged();
                    barChart.invalidate();

                    // moveViewToX comes after the data and scale are in place, since it scrolls
                    // within the viewport they define. The animation then plays for 500 ms on each
                    // axis.
                    barChart.moveViewToX(historySummary.scrollPosition);
                    barChart.animateXY(500, 500);
                }

            }
        }

        return Unit.INSTANCE;
    }
}
