package app.errorscreen;

import app.wiring.ScreenBinding;

/**
 * A component that hands out a new ScreenBinding on each call.
 */
public interface ErrorScreenBuilder {
    ScreenBinding getScreen();
}
