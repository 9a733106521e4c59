/*
 * Picks how a load result reaches its target. Non-success results and success results whose
 * dataSource is 1 get an ImmediateTransition. Every other success gets an AnimatedTransition using
 * this factory's duration.
 */
package app.transition;

import app.imageloader.ColorProvider;
import app.imageloader.SuccessResult;

/**
 * A {@link TransitionFactory} that cross fades from the input drawable to the output drawable.
 */
public final class CrossFadeFactory implements TransitionFactory {
    public final int duration;

    public CrossFadeFactory(int duration) {
        this.duration = duration;
        if (duration <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final BackIconContent create(TransitionTarget target, ColorProvider result) {
        // Errors and other non-success results are never animated.
        if (!(result instanceof SuccessResult)) {
            return new ImmediateTransition(target, result);
        }
        // results with this data source are shown without a cross fade
        if (((SuccessResult) result).dataSource == 1) {
            return new ImmediateTransition(target, result);
        }

        return new AnimatedTransition(target, result, this.duration);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CrossFadeFactory) {
            // Equality depends only on the duration, which matches what hashCode reads.
            return duration == ((CrossFadeFactory) other).duration;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in a fixed constant. Example: duration 100 gives 31 * 100 + 1237 = 4337.
        int result = duration;
        result = 31 * result + 1237;
        return result;
    }
}
