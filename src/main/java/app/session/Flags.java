package app.session;

/**
 * Immutable pair of an enabled flag and a count, with a shared EMPTY instance of (false, 0).
 */
public final class Flags {
    public static final Flags EMPTY = new Flags(false, 0);
    public final boolean enabled;
    public final int count;

    public Flags(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
