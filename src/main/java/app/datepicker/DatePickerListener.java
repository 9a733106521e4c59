/*
 * Callback that receives a chosen date as year, month and day numbers.
 */
package app.datepicker;

public interface DatePickerListener {
    void onDateSet(int year, int monthOfYear, int dayOfMonth);
}
