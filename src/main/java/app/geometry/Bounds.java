/*
 * Stores a mutable rectangle as four float edges, each 0 until a caller assigns it.
 */
package app.geometry;

public final class Bounds {
    public float top;
    public float right;
    public float left;
    public float bottom;

    public Bounds() {
    }
}
