/*
 * All values are set in one constructor call and never change afterwards. The list is kept as
 * passed, not copied, so later changes to it show through points.
 */
package geo;

import java.util.ArrayList;

/**
 * One period of the earnings history as the chart screen shows it: formatted texts, the bars as
 * places (index, cost, label) and the x position the chart scrolls to.
 */
public final class HistorySummary {
    public final String totalSum;
    /**
     * The order count stays a number, while the other totals arrive already formatted as text.
     */
    public final int ordersCount;
    public final String period;
    public final String average;
    public final String mileage;
    public final String dayLabel;
    public final ArrayList<Place> points;
    public final float scrollPosition;

    public HistorySummary(String totalSum, int ordersCount, String period, String average, String mileage,
            String dayLabel, ArrayList<Place> points, float scrollPosition) {
        this.totalSum = totalSum;
        this.ordersCount = ordersCount;
        this.period = period;
        this.average = average;
        this.mileage = mileage;
        this.dayLabel = dayLabel;
        this.points = points;
        this.scrollPosition = scrollPosition;
    }
}
