/*
 * Pairs a list of points with their Bounds. count starts at 0 and is never set here.
 */
package app.geometry;

import java.util.ArrayList;

public final class Polyline2 {
    public final Bounds bounds;
    public final ArrayList points;
    public int count;

    public Polyline2(ArrayList arrayList, Bounds bounds) {
        // Stores the caller's list itself, so later changes the caller makes to it show through
        // here.
        this.points = arrayList;
        this.bounds = bounds;
    }
}
