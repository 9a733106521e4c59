/*
 * Serves a time-slot presenter from a value provider that ScheduleBuilder fills in after
 * construction, so getPresenter must not run before build returns.
 */
package app.wiring;

import app.presenter.BasePresenter;
import dagger.internal.Provider;
import org.joda.time.LocalTime;
import app.timepicker.TimePickerComponent;
import timeslot.TimeSlotProvider;

public final class SlotProvider implements TimeSlotProvider {
  public final int switching_field;

  public Provider<LocalTime> timeProvider;

  public Provider<String> labelProvider;

  public Provider valueProvider;

  public SlotProvider(int switching_field) {
    this.switching_field = switching_field;
  }

  @Override
  public BasePresenter getPresenter() {
    // Both variants cast the same value to TimePickerComponent, failing with ClassCastException if
    // it is another type.
    switch (switching_field) {
      case 0:
        return (TimePickerComponent) valueProvider.get();
      default:
        return (TimePickerComponent) valueProvider.get();
    }
  }
}
