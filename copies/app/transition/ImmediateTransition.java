/*
 * Sets the result's own drawable on the target without animation: success drawables as success,
 * TitleContent drawables as error, and other result types are ignored.
 */
package app.transition;

import app.imageloader.ColorProvider;
import app.imageloader.SuccessResult;
import app.imageloader.TitleContent;

/**
 * A {@link BackIconContent} that immediately sets the new drawable without animating.
 */
public final class ImmediateTransition implements BackIconContent {
    public final TransitionTarget target;
    public final ColorProvider drawable;

    public ImmediateTransition(TransitionTarget target, ColorProvider drawable) {
        this.target = target;
        this.drawable = drawable;
    }

    @Override
    public final void start() {
        ColorProvider result = drawable;
        if (result instanceof SuccessResult) {
            target.setSuccessDrawable(((SuccessResult) result).drawable);
        } else if (result instanceof TitleContent) {
            target.setErrorDrawable(((TitleContent) result).drawable);
        }
    }
}
