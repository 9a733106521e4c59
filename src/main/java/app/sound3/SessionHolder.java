package app.sound3;

import app.wiring.ConfigHolder;

/**
 * Declares soundDialogBuilder, which returns a ConfigHolder.
 */
public interface SessionHolder {
    ConfigHolder soundDialogBuilder();

}
