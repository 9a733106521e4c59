/*
 * Five shared MoneyViewUpdater action constants that carry no data; each is a single static
 * instance created when the class loads.
 */
package app.settings2;

public final class SimpleAction extends MoneyViewUpdater {
    public static final SimpleAction ACCEPT = new SimpleAction();
    public static final SimpleAction CANCEL = new SimpleAction();
    public static final SimpleAction RETRY = new SimpleAction();
    public static final SimpleAction DISMISS = new SimpleAction();
    public static final SimpleAction CLOSE = new SimpleAction();
}
