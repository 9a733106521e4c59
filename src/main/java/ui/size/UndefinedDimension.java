/*
 * Marker for a side with no fixed length, such as wrap_content.
 */
package ui.size;


public final class UndefinedDimension extends Preconditions {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
