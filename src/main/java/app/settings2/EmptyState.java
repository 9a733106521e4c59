/*
 * MoneyViewUpdater variant with no fields, shared as one static INSTANCE.
 */
package app.settings2;

public final class EmptyState extends MoneyViewUpdater {
    public static final EmptyState INSTANCE = new EmptyState();
}
