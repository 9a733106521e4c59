package coroutine.internal;

/**
 * Immutable wrapper that holds a single millisecond value as a long.
 */
public final class TimeValue {
    public final long millis;

    public TimeValue(long millis) {
        this.millis = millis;
    }
}
