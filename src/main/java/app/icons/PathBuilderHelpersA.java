/*
 * Static shortcuts that append fixed runs of Compose PathBuilder commands for vector paths. Each
 * name spells its commands in order in SVG path letters: M move, L line, H horizontal, V vertical,
 * Z close; uppercase takes absolute coordinates, lowercase offsets from the current point. Methods
 * without a builder parameter start a fresh PathBuilder with a moveTo and return it open for more
 * commands, and names ending in Nodes close the subpath and return the builder's node list.
 * Arguments are read in command order whatever their names say.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathBuilderHelpersA {
    /**
     * Example: from (4,2), arguments (9,3,-5) go to (4,9), then (7,9), then (7,4).
     */
    public static void traceVhv(PathBuilder builder, float first, float second, float third) {
        builder.verticalLineTo(first);
        builder.horizontalLineToRelative(second);
        builder.verticalLineToRelative(third);
    }

    /**
     * Closes the current subpath after the vertical line, then starts a new one at (v2, v3) and
     * moves vY along y from there, leaving that subpath open.
     */
    public static void traceVZMv(PathBuilder builder, float vX, float v2, float v3, float vY) {
        builder.verticalLineTo(vX);
        builder.close();
        builder.moveTo(v2, v3);
        builder.verticalLineToRelative(vY);
    }

    public static void tracehVHZ(PathBuilder builder, float vX, float v2, float v3) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineTo(v2);
        builder.horizontalLineTo(v3);
        builder.close();
    }

    public static void tracelHV(PathBuilder builder, float vX, float vY, float x, float v2) {
        builder.lineToRelative(vX, vY);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(v2);
    }

    /**
     * traceMHv(2,3,10,4) yields the points (2,3), (10,3), (10,7).
     */
    public static PathBuilder traceMHv(float f, float f2, float f3, float f4) {
        PathBuilder path = new PathBuilder();
        path.moveTo(f, f2);
        path.horizontalLineTo(f3);
        path.verticalLineToRelative(f4);
        return path;
    }

    /**
     * The middle pair is an offset: traceMlV(1,1,2,3,8) visits (1,1), (3,4), (3,8).
     */
    public static PathBuilder traceMlV(float mX, float mY, float f3, float f4, float v2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.lineToRelative(f3, f4);
        path.verticalLineTo(v2);
        return path;
    }

    /**
     * Same commands as traceLhZ, plus the builder's node list as the result.
     */
    public static List traceLhZNodes(PathBuilder builder, float lX, float lY, float vX) {
        builder.lineTo(lX, lY);
        builder.horizontalLineToRelative(vX);
        builder.close();
        return builder.getNodes();
    }

    public static List traceLvhZNodes(PathBuilder builder, float x, float y, float v, float alpha) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(v);
        builder.horizontalLineToRelative(alpha);
        builder.close();
        return builder.getNodes();
    }

    public static void traceLhZ(PathBuilder builder, float lX, float lY, float vX) {
        builder.lineTo(lX, lY);
        builder.horizontalLineToRelative(vX);
        builder.close();
    }

    /**
     * moveTo starts a new subpath without closing the one the first horizontal line ended, so that
     * one stays open.
     */
    public static void traceHMH(PathBuilder builder, float hX, float x, float y, float v) {
        builder.horizontalLineTo(hX);
        builder.moveTo(x, y);
        builder.horizontalLineTo(v);
    }

    /**
     * The first two arguments are the start point: traceMvl(0,5,2,3,1) visits (0,5), (0,7), (3,8).
     */
    public static PathBuilder traceMvl(float mX, float x, float y, float vX, float vY) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, x);
        path.verticalLineToRelative(y);
        path.lineToRelative(vX, vY);
        return path;
    }

    public static List traceHLZNodes(PathBuilder builder, float x, float lX, float lY) {
        builder.horizontalLineTo(x);
        builder.lineTo(lX, lY);
        builder.close();
        return builder.getNodes();
    }

    /**
     * From (1,1), arguments (4,6,0,1) visit (5,1), (5,6), (0,6), (0,1), then close back to the
     * subpath's start.
     */
    public static List tracehVHVZNodes(PathBuilder builder, float vX, float vY, float x, float vY2) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineTo(vY);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(vY2);
        builder.close();
        return builder.getNodes();
    }

    public static void tracelvZ(PathBuilder builder, float vX, float vY, float v) {
        builder.lineToRelative(vX, vY);
        builder.verticalLineToRelative(v);
        builder.close();
    }

    public static void tracevhvH(PathBuilder builder, float vX, float vY, float v2, float x) {
        builder.verticalLineToRelative(vX);
        builder.horizontalLineToRelative(vY);
        builder.verticalLineToRelative(v2);
        builder.horizontalLineTo(x);
    }

    /**
     * Every coordinate is absolute: traceMLV(0,0,4,4,10) visits (0,0), (4,4), (4,10).
     */
    public static PathBuilder traceMLV(float mX, float mY, float lX, float lY, float v) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.lineTo(lX, lY);
        path.verticalLineTo(v);
        return path;
    }

    public static List traceVhVZNodes(PathBuilder builder, float vX, float vY, float v) {
        builder.verticalLineTo(vX);
        builder.horizontalLineToRelative(vY);
        builder.verticalLineTo(v);
        builder.close();
        return builder.getNodes();
    }

    public static List traceHVhVZNodes(PathBuilder builder, float x, float vY, float vY2, float v) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(vY);
        builder.horizontalLineToRelative(vY2);
        builder.verticalLineTo(v);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Leaves the builder at (x, y) as the start of a new subpath that has no segments yet.
     */
    public static void traceVZM(PathBuilder builder, float vX, float x, float y) {
        builder.verticalLineTo(vX);
        builder.close();
        builder.moveTo(x, y);
    }

    public static void tracehvhVZ(PathBuilder builder, float vX, float vY, float v, float x) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineToRelative(vY);
        builder.horizontalLineToRelative(v);
        builder.verticalLineTo(x);
        builder.close();
    }

    /**
     * traceMvhV(1,2,3,4,0) visits (1,2), (1,5), (5,5), (5,0).
     */
    public static PathBuilder traceMvhV(float mX, float mY, float vX, float vY, float v2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(mX, mY);
        path.verticalLineToRelative(vX);
        path.horizontalLineToRelative(vY);
        path.verticalLineTo(v2);
        return path;
    }

    public static List traceVLZNodes(PathBuilder builder, float vX, float x, float y) {
        builder.verticalLineTo(vX);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static void tracevhV(PathBuilder builder, float g, float r, float b) {
        builder.verticalLineToRelative(g);
        builder.horizontalLineToRelative(r);
        builder.verticalLineTo(b);
    }

    /**
     * All three steps are relative: from (2,2), arguments (1,2,3,4) reach (3,2), (3,4), (6,8).
     */
    public static void tracehvl(PathBuilder builder, float vX, float vY, float lX, float lY) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineToRelative(vY);
        builder.lineToRelative(lX, lY);
    }

    public static void tracelHZ(PathBuilder builder, float vX, float vY, float x) {
        builder.lineToRelative(vX, vY);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void traceVhvHZ(PathBuilder builder, float vX, float vY, float v, float x) {
        builder.verticalLineTo(vX);
        builder.horizontalLineToRelative(vY);
        builder.verticalLineToRelative(v);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * After the close, moveTo(y, v) starts the next subpath; x is only the horizontal offset drawn
     * before closing.
     */
    public static void tracehZM(PathBuilder builder, float x, float y, float v) {
        builder.horizontalLineToRelative(x);
        builder.close();
        builder.moveTo(y, v);
    }

    public static void tracehVhVZ(PathBuilder builder, float vX, float x, float vY, float v) {
        builder.horizontalLineToRelative(vX);
        builder.verticalLineTo(x);
        builder.horizontalLineToRelative(vY);
        builder.verticalLineTo(v);
        builder.close();
    }

    /**
     * Differs from traceLhZ only in the horizontal line being absolute: vX is a target x, not an
     * offset.
     */
    public static void traceLHZ(PathBuilder builder, float lX, float lY, float vX) {
        builder.lineTo(lX, lY);
        builder.horizontalLineTo(vX);
        builder.close();
    }

    /**
     * Mixes relative and absolute steps: from (0,0), arguments (2,5,5,1) reach (2,0), (5,5),
     * (1,5).
     */
    public static void tracehLH(PathBuilder builder, float x, float y, float v, float alpha) {
        builder.horizontalLineToRelative(x);
        builder.lineTo(y, v);
        builder.horizontalLineTo(alpha);
    }
}
