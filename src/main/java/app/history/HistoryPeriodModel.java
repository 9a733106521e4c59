package app.history;

import app.wiring.HistoryPeriodBinding;

/**
 * A component that hands out a new HistoryPeriodBinding on each call.
 */
public interface HistoryPeriodModel {
    HistoryPeriodBinding getFormModel();
}
