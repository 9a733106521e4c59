/*
 * Holds a zero constant and a System.nanoTime reading fixed at class initialization.
 */
package app.support;

public abstract class Clock {

    public static final int ZERO = 0;

    public static final long START_NANOS = System.nanoTime();
}
