/*
 * Moves the shared history state to a new period and then closes the screen. Codes 0, 1 and 2 set
 * a day, week or month window that starts at midnight. After that it signals a refresh and reloads
 * the history.
 */
package app.factory;

import app.common.RibInteractor;
import app.history.HistoryViewModel;
import app.presenter.BasePresenter;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

import ru.aldera.hivetaxidriverapp.ribs.historyperiod.HistoryPeriodRouter;

public final class HistoryPeriodInteractor 
    extends BasePresenter 
    implements RibInteractor {
    public final HistoryViewModel periodState;

    public HistoryPeriodInteractor(HistoryViewModel periodState) {
        super();
        this.periodState = periodState;
    }

    public final void setPeriod(byte period) {
        HistoryViewModel current = this.periodState;
        // Choosing the code that is already current skips both the new dates and the reload, but
        // the screen still closes.
        if(current.period != period) {
            HistoryViewModel state = this.periodState;
            // The code is stored before it is checked. An unknown code such as 5 stays in period
            // while the dates keep their old values.
            state.period = period;
            if(period == 0) {
                LocalDateTime startOfDay = DateTime.now().withTimeAtStartOfDay().toLocalDateTime();
                state.startDate = startOfDay;
                state.endDate = state.startDate.plusDays(1);
            }
            else if(period == 1) {
                LocalDateTime now = LocalDateTime.now();
                // Joda numbers Monday as 1 and Sunday as 7, so on a Thursday (4) this steps back 3
                // days to Monday.
                LocalDateTime weekStart = now.minusDays(now.getDayOfWeek() - 1);
                state.startDate = new LocalDateTime(weekStart.getYear(), weekStart.getMonthOfYear(), weekStart.getDayOfMonth(), 0, 0);
                state.endDate = state.startDate.plusWeeks(1);
            }
            else {
                if(period != 2) {
                    ((HistoryPeriodRouter)getRouter()).close();
                    return;
                }
                LocalDateTime now = LocalDateTime.now();
                state.startDate = new LocalDateTime(now.getYear(), now.getMonthOfYear(), 1, 0, 0);
                state.endDate = state.startDate.plusMonths(1);
            }
            state.refreshChannel.tryEmit(new Object());
            state.loadHistory();
        }
        ((HistoryPeriodRouter)getRouter()).close();
    }
}
