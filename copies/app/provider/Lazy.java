/*
 * Wraps one fixed value as a Supplier: of rejects null, while ofNullable maps null to the shared
 * EMPTY, whose get returns null.
 */
package app.provider;

public final class Lazy implements Supplier {
    public static final Lazy EMPTY = new Lazy(null);
    public final Object instance;

    public Lazy(Object instance) {
        this.instance = instance;
    }

    public static Lazy of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        } else {
            return new Lazy(instance);
        }
    }

    public static Lazy ofNullable(Object instance) {
        return instance == null ? EMPTY : new Lazy(instance);
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
