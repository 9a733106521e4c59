/*
 * Holds an immutable 2D float point whose text form uses two decimals.
 */
package app.geometry;

public final class Point2 {
    public final float x;
    public final float y;

    public Point2(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    @Override
    public final String toString() {
        return String.format("(%.2f,%.2f)", Float.valueOf(this.x), Float.valueOf(this.y));
    }
}
