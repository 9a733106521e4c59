/*
 * A single call with no inputs, buildTask, returns the screen's TaskProvider.
 */
package addcard;

import app.wiring.TaskProvider;

/**
 * Builds the add-card screen's presenter provider.
 */
public interface AddCardBuilder {
    TaskProvider buildTask();
}
