package app.late;

import app.wiring.PipelineBuilder;

/**
 * Supplies the content view builder of a screen.
 */
public interface ViewProvider {
    PipelineBuilder getContentView();

    /** The name the taximeter screen uses. */
    default PipelineBuilder orderLateArrivalBuilder() {
        return getContentView();
    }
}
