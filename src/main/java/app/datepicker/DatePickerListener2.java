/*
 * Copies each date the picker reports into the DatePickerComponent held as the view's viewModel.
 */
package app.datepicker;

import android.widget.DatePicker;

import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerView;

public final class DatePickerListener2 implements DatePicker.OnDateChangedListener {

    public final DatePickerView onFieldChange;

    public DatePickerListener2(DatePickerView view) {
        this.onFieldChange = view;
    }

    @Override
    public final void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // Throws ClassCastException if viewModel is not a DatePickerComponent; DatePicker reports
        // the month zero-based, which matches component.month.
        DatePickerComponent component = (DatePickerComponent) this.onFieldChange.viewModel;
        component.year = year;
        component.month = monthOfYear;
        component.day = dayOfMonth;
    }

}
