/*
 * One-method interface that returns the ButtonUi builder and holds no state.
 */
package app.feature;

import app.map.ButtonUi;

/**
 * Gives the builder of the child screens that the driver component opens through ButtonUi.
 */
public interface FeatureComponentProvider {
    ButtonUi builder();
}
