/*
 * Abstract base holding one final long timestamp set at construction.
 */
package app.tickets;

public abstract class ElapsedTime {

    public final long timestamp;

    public ElapsedTime(long l) {
        this.timestamp = l;
    }
}
