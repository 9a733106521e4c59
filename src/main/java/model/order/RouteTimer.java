package model.order;

/**
 * Pairs a code with a timestamp; both are fixed at construction.
 */
public final class RouteTimer {
    public final int code;
    public final long timestamp;

    public RouteTimer(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }
}
