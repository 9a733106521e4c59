/*
 * Collects a time-picker listener, an optional time and an optional label, and builds a
 * TimeSlotProvider whose concrete class and id depend on an int fixed at construction. The with
 * methods store values and return this builder for chaining; build reads them when called and does
 * not clear them, so the builder can build again from the same values. Each branch requires the
 * listener, wraps label and time in nullable instance providers, and memoizes a value provider
 * made from a new QuanetroModule. The ServiceFactory here is the one from app.camera, not the one
 * the other wiring builders use.
 */
package app.wiring;

import app.camera.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import org.joda.time.LocalTime;
import quanetro.QuanetroModule;
import app.timepicker.TimePickerListener;
import timeslot.TimeSlotProvider;

public final class ScheduleBuilder {
  /**
   * Optional; may stay null, since build wraps it with createNullable.
   */
  public LocalTime time;

  /**
   * Required; build throws IllegalStateException while it is null.
   */
  public TimePickerListener source;

  /**
   * Optional and passed on as is; a null or empty label is not checked here.
   */
  public String label;

  /**
   * Values 0 to 5 build a SlotComponent; 6 and all others build a SlotProvider.
   */
  public final int switching_field;

  public ScheduleBuilder(int switching_field) {
    this.switching_field = switching_field;
  }

  public final ScheduleBuilder withTime(LocalTime time) {
    this.time = time;
    return this;
  }

  public final ScheduleBuilder withSource(TimePickerListener source) {
    this.source = source;
    return this;
  }

  public final ScheduleBuilder withLabel(String label) {
    this.label = label;
    return this;
  }

  /**
   * Ids follow the variant: 0 gives SlotComponent(24) and each step adds one, up to 5 giving 29; 6
   * gives SlotProvider(0), and any other value, negative or above 6, gives SlotProvider(1).
   */
  public final TimeSlotProvider build() {
    // The variant decides which component id receives the wired graph.
    switch (switching_field) {
      case 0:
        {
          // Checked first, so a missing listener fails before any module or slot is created.
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          // A new QuanetroModule per build call, so slots never share one.
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(24);
          // Both nullable providers are stored on the slot before the ServiceFactory below reads
          // slot.labelProvider and slot.timeProvider; assigning them afterwards would pass nulls
          // to the factory.
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          // The listener is captured now; a later withSource call leaves this slot unchanged.
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          // DoubleCheck creates the value on the first valueProvider.get and returns that instance
          // from then on; SlotProvider.getPresenter casts it to TimePickerComponent.
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 1:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(25);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 2:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(26);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 3:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(27);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 4:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(28);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 5:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotComponent slot = new SlotComponent(29);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      case 6:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          // Unlike cases 0 to 5, this builds a SlotProvider with id 0, the same class the default
          // branch uses with id 1.
          SlotProvider slot = new SlotProvider(0);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
      default:
        {
          Preconditions.checkBuilderRequirement(source, TimePickerListener.class);
          QuanetroModule module = new QuanetroModule();
          SlotProvider slot = new SlotProvider(1);
          slot.labelProvider = InstanceFactory.createNullable(label);
          slot.timeProvider = InstanceFactory.createNullable(time);
          Provider<TimePickerListener> sourceProvider = InstanceFactory.create(source);
          slot.valueProvider =
              DoubleCheck.provider(
                  new ServiceFactory(
                      module, slot.labelProvider, slot.timeProvider, sourceProvider, 6));
          return slot;
        }
    }
  }

}
