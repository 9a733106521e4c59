/*
 * More static PathBuilder shortcuts in the same naming scheme: the letters list the commands in
 * order (M, L, H, V, Z; lowercase relative, uppercase absolute), arguments are used in that order,
 * methods that take a builder append to it, and builder-less path methods start from a moveTo.
 * traceMhvHZNodes is the builder-less one that closes and returns the node list rather than the
 * builder. buildString has nothing to do with paths.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathBuilderHelpersB {
    /**
     * From (0,0), arguments (4,4,0,-4) trace (4,0), (4,4), (0,4), (0,0) but leave the subpath
     * open.
     */
    public static void traceHVHv(PathBuilder builder, float hX, float y, float x, float vY) {
        builder.horizontalLineTo(hX);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(vY);
    }

    public static void tracelVHZ(PathBuilder builder, float vX, float vY, float y, float x) {
        builder.lineToRelative(vX, vY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * traceMLh(0,0,3,3,2) visits (0,0), (3,3), (5,3).
     */
    public static PathBuilder traceMLh(float mX, float mY, float lX, float lY, float vX) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.lineTo(lX, lY);
        path.horizontalLineToRelative(vX);
        return path;
    }

    /**
     * numEventLines only sets the starting capacity; the result is the text of eventsString, so
     * (10, "ab") returns "ab". A negative capacity makes the StringBuilder constructor throw
     * NegativeArraySizeException, and a null string appends "null".
     */
    public static String buildString(int numEventLines, String eventsString) {
        return new StringBuilder(numEventLines).append(eventsString).toString();
    }

    /**
     * traceMhvHZNodes(1,1,4,2,1) builds the closed rectangle (1,1), (5,1), (5,3), (1,3); its
     * builder isn't returned, so the path can't be extended.
     */
    public static List traceMhvHZNodes(float x, float y, float vX, float vY, float x2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.horizontalLineToRelative(vX);
        path.verticalLineToRelative(vY);
        path.horizontalLineTo(x2);
        path.close();
        return path.getNodes();
    }

    public static List tracevHZNodes(PathBuilder builder, float vX, float x) {
        builder.verticalLineToRelative(vX);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The last two arguments are the absolute lineTo target.
     */
    public static List tracehLZNodes(PathBuilder builder, float vX, float vY, float x) {
        builder.horizontalLineToRelative(vX);
        builder.lineTo(vY, x);
        builder.close();
        return builder.getNodes();
    }

    public static List traceHvhVZNodes(PathBuilder builder, float x, float vY, float vY2, float vY3) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(vY);
        builder.horizontalLineToRelative(vY2);
        builder.verticalLineTo(vY3);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes whatever subpath is open before moving, then starts the next at (x, y) and runs to x
     * = v.
     */
    public static void traceZMH(PathBuilder builder, float x, float y, float v) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineTo(v);
    }

    public static void traceHZMH(PathBuilder builder, float hX, float x, float y, float v) {
        builder.horizontalLineTo(hX);
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineTo(v);
    }

    /**
     * traceMlH(0,0,2,2,7) visits (0,0), (2,2), (7,2).
     */
    public static PathBuilder traceMlH(float mX, float mY, float lX, float lY, float vX) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.lineToRelative(lX, lY);
        path.horizontalLineTo(vX);
        return path;
    }

    public static void traceZMV(PathBuilder builder, float x, float y, float v) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(v);
    }

    /**
     * Same as traceHZMH except the last horizontal is an offset: from a new start (2,3), vY = 4
     * ends at (6,3), where traceHZMH with 4 ends at (4,3).
     */
    public static void traceHZMh(PathBuilder builder, float hX, float x, float y, float vY) {
        builder.horizontalLineTo(hX);
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(vY);
    }

    public static void traceVhVH(PathBuilder builder, float vX, float vY, float y, float x) {
        builder.verticalLineTo(vX);
        builder.horizontalLineToRelative(vY);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
    }

    /**
     * traceMVHv(0,0,5,3,-2) visits (0,0), (0,5), (3,5), (3,3).
     */
    public static PathBuilder traceMVHv(float mX, float mY, float vX, float y, float x) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.verticalLineTo(vX);
        path.horizontalLineTo(y);
        path.verticalLineToRelative(x);
        return path;
    }

    public static void traceHLZ(PathBuilder builder, float hX, float x, float y) {
        builder.horizontalLineTo(hX);
        builder.lineTo(x, y);
        builder.close();
    }

    public static void traceZMVH(PathBuilder builder, float x, float y, float v, float x2) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(v);
        builder.horizontalLineTo(x2);
    }

    /**
     * Unlike traceMVHv, the horizontal step is relative and the last vertical absolute:
     * traceMVhV(1,0,5,3,0) visits (1,0), (1,5), (4,5), (4,0).
     */
    public static PathBuilder traceMVhV(float mX, float mY, float vX, float y, float x) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.verticalLineTo(vX);
        path.horizontalLineToRelative(y);
        path.verticalLineTo(x);
        return path;
    }

    public static void tracevHV(PathBuilder builder, float vX, float x, float y) {
        builder.verticalLineToRelative(vX);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
    }

    /**
     * The lineTo target (vY2, lX) is absolute, although the first two steps are offsets.
     */
    public static void tracevhLZ(PathBuilder builder, float vX, float vY, float vY2, float lX) {
        builder.verticalLineToRelative(vX);
        builder.horizontalLineToRelative(vY);
        builder.lineTo(vY2, lX);
        builder.close();
    }

    /**
     * traceMHL(0,0,4,6,2) visits (0,0), (4,0), (6,2).
     */
    public static PathBuilder traceMHL(float mX, float mY, float x, float vY, float vY2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.horizontalLineTo(x);
        path.lineTo(vY, vY2);
        return path;
    }

    public static void tracevHv(PathBuilder builder, float v, float x, float value) {
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(value);
    }

    public static void traceHvHv(PathBuilder builder, float hX, float y, float x, float vY) {
        builder.horizontalLineTo(hX);
        builder.verticalLineToRelative(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(vY);
    }

    public static PathBuilder traceMhVH(float mX, float mY, float vX, float y, float x) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.horizontalLineToRelative(vX);
        path.verticalLineTo(y);
        path.horizontalLineTo(x);
        return path;
    }

    /**
     * Both segments are relative before the close draws back to the subpath's start.
     */
    public static void tracelhZ(PathBuilder builder, float vX, float vY, float v) {
        builder.lineToRelative(vX, vY);
        builder.horizontalLineToRelative(v);
        builder.close();
    }

    public static void tracehVHv(PathBuilder builder, float vX, float vY, float y, float x) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineTo(vY);
        builder.horizontalLineTo(y);
        builder.verticalLineToRelative(x);
    }

    /**
     * Differs from tracehVHv only in the second horizontal step being relative.
     */
    public static void tracehVhv(PathBuilder builder, float vX, float v2, float y, float x) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineTo(v2);
        builder.horizontalLineToRelative(y);
        builder.verticalLineToRelative(x);
    }

    /**
     * Same commands as traceHVhVZNodes in PathBuilderHelpersA, without returning the nodes.
     */
    public static void traceHVhVZ(PathBuilder builder, float x, float v, float y, float value) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(v);
        builder.horizontalLineToRelative(y);
        builder.verticalLineTo(value);
        builder.close();
    }
}
