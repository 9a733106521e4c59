/*
 * Declares one call, buildInstance, that a caller uses to obtain an InstanceProvider.
 */
package builders;

import app.wiring.InstanceProvider;

/**
 * Builds the InstanceProvider of a screen.
 */
public interface ComponentBuilder {
    InstanceProvider buildInstance();
}
