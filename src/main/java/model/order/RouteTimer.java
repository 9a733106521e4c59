package model.order;

/**
 * The offer's accept countdown: the percent of the time still left and the time left in
 * milliseconds; both are fixed at construction.
 */
public final class RouteTimer {
    public final int percent;
    public final long remainingMillis;

    public RouteTimer(int percent, long remainingMillis) {
        this.percent = percent;
        this.remainingMillis = remainingMillis;
    }
}
