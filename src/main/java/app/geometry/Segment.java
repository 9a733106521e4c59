/*
 * Holds an immutable pair of Point2 ends.
 */
package app.geometry;

public final class Segment {
    public final Point2 start;
    public final Point2 end;

    @Override
    public final String toString() {
        return this.start.toString() + "-" + this.end.toString();
    }

    public Segment(Point2 point2, Point2 point22) {
        this.start = point2;
        this.end = point22;
        float endX = point22.x;
        float startX = point2.x;
    }
}
