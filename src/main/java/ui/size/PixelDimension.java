/*
 * Positive pixel length used as one side of a Size2, compared by value.
 */
package ui.size;


public final class PixelDimension extends Preconditions {
    public final int pixels;

    public PixelDimension(int pixels) {
        this.pixels = pixels;
        // The field is assigned first, but zero or negative input still throws, so no instance
        // holds such a value.
        if (pixels <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PixelDimension && this.pixels == ((PixelDimension) other).pixels;
    }

    @Override
    public final int hashCode() {
        return this.pixels;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.pixels);
    }
}
