package app.calls;

import app.wiring.PipelineBuilder;

/**
 * Gives access to the PipelineBuilder used for selection.
 */
public interface ComponentProvider {
    PipelineBuilder getSelection();
}
