package app.late;

import app.wiring.PipelineBuilder;

/**
 * Supplies the content view builder of a screen.
 */
public interface ViewProvider {
    PipelineBuilder getContentView();
}
