/*
 * Stores the date picked in the dialog into FRegStep1's year, month and day fields. It then shows
 * the date as day.month.year in the calendar field, clears that field's error, and recolors the
 * send button from validateFields(false).
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FRegStep1 step;
    public BirthDateSetListener(FRegStep1 step) {
        this.step = step;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        var x = step;
        x.currentYear = year;
        x.currentMonth = month;
        x.currentDay = dayOfMonth;

        x.vScroll.scrollBy(0, 1000);

        // DatePicker months are zero-based, so day 5 of month 2 in 1990 shows as 05.03.1990.
        x.vCalendar.setText(new StringBuilder().append(x.currentDay < 10 ? "0" + x.currentDay : x.currentDay).append(".").append(x.currentMonth + 1 < 10 ? "0" + (x.currentMonth + 1): x.currentMonth + 1).append(".").append(x.currentYear));
        x.vCalendar.setError(null);

        x.vSendButton.setBackgroundResource(x.validateFields(false) ? R.color.login_separator : R.color.bg_disabled_night);
    }
}
