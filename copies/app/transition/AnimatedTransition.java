/*
 * Builds a TransitionData from the target's current drawable, the result's drawable, the request
 * scale and the duration, then hands it to the target. A SuccessResult makes it the success
 * drawable, a TitleContent makes it the error drawable, and any other result sets nothing.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.imageloader.ColorProvider;
import app.imageloader.SuccessResult;
import app.imageloader.TitleContent;

import drawables.TransitionData;

public final class AnimatedTransition implements BackIconContent {
    public final TransitionTarget target;
    public final ColorProvider drawable;
    public final int duration;

    public AnimatedTransition(TransitionTarget target, ColorProvider drawable, int duration) {
        this.target = target;
        this.drawable = drawable;
        this.duration = duration;
        // The fields are assigned before this check, but a duration of 0 or less still throws, so
        // no instance escapes.
        if (duration <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final void start() {
        Drawable previous = target.getDrawable();
        Drawable current = drawable.getDrawable();
        int scale = drawable.getRequest().scale;
        // Cross fade is off only for a SuccessResult whose placeholder was cached; every other
        // result type keeps it on.
        boolean isCrossFadeEnabled = !(drawable instanceof SuccessResult ? ((SuccessResult) drawable).isPlaceholderCached : false);
        TransitionData transition = new TransitionData(
                previous,
                current,
                scale,
                duration,
                isCrossFadeEnabled);

        if (drawable instanceof SuccessResult) {
            target.setSuccessDrawable(transition);
        } else if (drawable instanceof TitleContent) {
            target.setErrorDrawable(transition);
        }
    }
}
