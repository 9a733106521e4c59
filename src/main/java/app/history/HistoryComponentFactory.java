/*
 * Produces a HistoryComponent through its single build() method.
 */
package app.history;

public interface HistoryComponentFactory {
    HistoryComponent build();
}
