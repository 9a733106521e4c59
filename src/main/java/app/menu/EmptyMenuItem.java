package app.menu;

/**
 * Subclass of SubMenu with no state of its own; the two shared instances are told apart only by
 * identity.
 */
public final class EmptyMenuItem extends SubMenu {
    public static final EmptyMenuItem first = new EmptyMenuItem();
    public static final EmptyMenuItem second = new EmptyMenuItem();
}
