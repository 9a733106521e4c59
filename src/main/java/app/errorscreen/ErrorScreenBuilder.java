/*
 * One-method interface; implementers decide how the SourceBuilder is made.
 */
package app.errorscreen;

import app.wiring.SourceBuilder;

/**
 * A component that hands out a new single-choice dialog builder (SourceBuilder) on each call.
 */
public interface ErrorScreenBuilder {
    SourceBuilder getScreen();
}
