/*
 * Declares one selection accessor plus two default aliases that return the same pipeline builder,
 * so an implementer only has to supply getSelection.
 */
package app.calls;

import app.wiring.PipelineBuilder;

public interface ComponentProvider {
    PipelineBuilder getSelection();

    /** The names the taximeter screens call. */
    default PipelineBuilder provideCallState() {
        return getSelection();
    }

    default PipelineBuilder selectionComponent() {
        return getSelection();
    }
}
