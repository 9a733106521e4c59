/*
 * Holds three public providers that ScheduleBuilder assigns. Only valueProvider is read here:
 * getPresenter casts its result to TimePickerComponent.
 */
package app.wiring;

import app.presenter.BasePresenter;
import app.timepicker.TimePickerComponent;
import dagger.internal.Provider;
import org.joda.time.LocalTime;
import timeslot.TimeSlotProvider;

/**
 * Time-slot component whose fields are filled by ScheduleBuilder after construction; every id
 * returns the memoized time picker presenter.
 */
public final class SlotComponent implements TimeSlotProvider {
  public final int switching_field;

  public Provider<LocalTime> timeProvider;

  public Provider<String> labelProvider;

  public Provider valueProvider;

  public SlotComponent(int switching_field) {
    this.switching_field = switching_field;
  }

  @Override
  public BasePresenter getPresenter() {
    // Throws NullPointerException if called before valueProvider is assigned.
    return (TimePickerComponent) valueProvider.get();
  }
}
