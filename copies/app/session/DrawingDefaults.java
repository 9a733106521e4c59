/*
 * Holds one shared Paint with flag bits 3 that all callers use.
 */
package app.session;

import android.graphics.Paint;

public abstract class DrawingDefaults {
    public static final Paint DEFAULT_PAINT = new Paint(3);
}
