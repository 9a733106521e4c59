/*
 * Immutable value for one menu entry: a drawable, an enabled flag, an int marker and label text,
 * all fixed at construction.
 */
package app.flow;

import android.graphics.drawable.Drawable;

public final class MenuItemData {

    public final Drawable drawable;
    public final boolean enabled;
    public final int markerValue;
    public final String text;

    public MenuItemData(Drawable drawable, boolean enabled, int markerValue, String text) {
        this.drawable = drawable;
        this.enabled = enabled;
        this.markerValue = markerValue;
        this.text = text;
    }
}
