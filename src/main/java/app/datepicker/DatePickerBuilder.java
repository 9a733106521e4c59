/*
 * Component contract that supplies a DateRequestBuilder through getSchedule.
 */
package app.datepicker;

import app.wiring.DateRequestBuilder;

public interface DatePickerBuilder {
    DateRequestBuilder getSchedule();
}
