/*
 * Maps a target and a load result to the transition that displays it.
 */
package app.transition;

import app.imageloader.ColorProvider;

/**
 * Creates new {@link BackIconContent}s.
 */
public interface TransitionFactory {
    NoOpTransitionFactory NONE = new NoOpTransitionFactory();

    BackIconContent create(TransitionTarget target, ColorProvider result);
}
