package app.menu;

/**
 * Subclass of SubMenu with no state of its own; the two shared instances are told apart only by
 * identity.
 */
public final class EmptyMenuItem extends MenuItem2 {
    public static final EmptyMenuItem first = new EmptyMenuItem();
    public static final EmptyMenuItem second = new EmptyMenuItem();
    // The names the money screen uses for the two instances.
    public static final EmptyMenuItem CLOSE = first;
    public static final EmptyMenuItem REFRESH = second;
}
