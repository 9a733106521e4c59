/*
 * Holds the state of a date picker: the allowed range runs from today to one month ahead, and the
 * selected year, month and day start at the given date, or at today when it is null.
 */
package app.datepicker;

import org.joda.time.LocalDate;

import app.common.RibInteractor;
import app.presenter.BasePresenter;

public final class DatePickerComponent extends BasePresenter implements RibInteractor {
    public final DatePickerListener listener;
    public final long minMillis;
    public final long maxMillis;
    public int year;
    // counted from zero
    public int month;
    public int day;

    public DatePickerComponent(LocalDate localDate, DatePickerListener listener) {
        this.listener = listener;
        LocalDate today = LocalDate.now();
        LocalDate preselected = localDate != null ? localDate : today;
        // toDate gives local midnight, so both bounds are epoch milliseconds at the start of their
        // day.
        this.minMillis = today.toDate().getTime();
        this.maxMillis = today.plusMonths(1).toDate().getTime();
        this.year = preselected.getYear();
        // Joda months run from 1 to 12, so March, 3, is stored as 2.
        this.month = preselected.getMonthOfYear() - 1;
        this.day = preselected.getDayOfMonth();
    }
}
