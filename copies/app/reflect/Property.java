/*
 * Callable contract for a property, adding const and lateinit modifier queries.
 */
package app.reflect;

public interface Property extends Callable {
    boolean isConst();

    boolean isLateinit();
}
