/*
 * Offers static view helpers: a theme attribute resolved to a colour through UiUtils, a second
 * name for that same lookup, and a float pixel size rounded to an int.
 */
package util;

import android.content.Context;

import app.ui.util.UiUtils;

/**
 * View helpers the orders list and the stands list call: a theme attribute's colour and a pixel
 * size rounded to whole pixels.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** The colour the current theme gives the attribute. */
    public static int getAttrColor(Context context, int attr) {
        return UiUtils.INSTANCE.resolveThemeAttr(context, attr);
    }

    /** Same as {@link #getAttrColor(Context, int)}. */
    public static int resolveColor(Context context, int attr) {
        // Only delegates, so both names always return the same colour for the same context and
        // attribute.
        return getAttrColor(context, attr);
    }

    /** A dimension in pixels (e.g. from getDimension) rounded to the nearest whole pixel. */
    public static int toIntPixels(float pixels) {
        // Math.round rounds halves up: 2.5 gives 3, 2.4 gives 2, and -2.5 gives -2.
        return Math.round(pixels);
    }
}
