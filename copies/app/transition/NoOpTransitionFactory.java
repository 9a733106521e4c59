package app.transition;

import app.imageloader.ColorProvider;

/**
 * A {@link TransitionFactory} that does not perform any drawable transition.
 *
 * @see TransitionFactory#NONE
 */
public final class NoOpTransitionFactory implements TransitionFactory {
    @Override
    public final BackIconContent create(TransitionTarget target, ColorProvider result) {
        return new ImmediateTransition(target, result);
    }

    @Override
    public final boolean equals(Object other) {
        // All instances are equal, and the class hash keeps equal instances hashing alike.
        return other instanceof NoOpTransitionFactory;
    }

    @Override
    public final int hashCode() {
        return NoOpTransitionFactory.class.hashCode();
    }
}
