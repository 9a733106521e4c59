package app.settings2;

/**
 * Base of the rows of the settings list: each subclass is one kind of row (a header, a divider or
 * one setting with its current value), so the list and its adapter hold them under this one type.
 */
public abstract class MoneyViewUpdater {
}
