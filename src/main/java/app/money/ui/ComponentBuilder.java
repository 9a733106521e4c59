package app.money.ui;

/**
 * Declares one method, build, which returns a HistoryDependencies.
 */
public interface ComponentBuilder {
    HistoryDependencies build();

}
