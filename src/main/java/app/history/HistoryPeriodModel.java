/*
 * One-method interface; the accessor keeps no state of its own.
 */
package app.history;

import app.wiring.ActionBuilder;

/**
 * A component that hands out a new edit dialog builder (ActionBuilder) on each call.
 */
public interface HistoryPeriodModel {
    ActionBuilder getFormModel();
}
