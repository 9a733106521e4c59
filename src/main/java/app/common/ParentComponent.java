package app.common;

/**
 * Component of the driver service session: the parent that the service router and the main screen
 * are built from.
 */
public interface ParentComponent extends PresenterProvider {
}
