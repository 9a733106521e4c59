/*
 * MoneyViewUpdater variant with no fields, shared as one static INSTANCE.
 */
package app.settings2;

public final class StartState extends MoneyViewUpdater {
    public static final StartState INSTANCE = new StartState();
}
