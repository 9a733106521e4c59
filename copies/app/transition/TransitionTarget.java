/*
 * A drawable target that can also report its current drawable.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import target.DrawableTarget;

public interface TransitionTarget extends DrawableTarget {
    Drawable getDrawable();
}
