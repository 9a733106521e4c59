/*
 * Base type of history entries; each one supplies a long id through getItemId.
 */
package app.ticket;

public abstract class HistoryItem2 {
    public abstract long getItemId();
}
