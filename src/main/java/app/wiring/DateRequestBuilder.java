/*
 * Collects a date-picker listener and an optional date, then builds a BackIconContent whose id
 * depends on an int fixed at construction. withDataSource and withDate store values and return the
 * same builder for chaining; build reads them at call time and wires them into the new content.
 * Every branch of build does the same wiring: the listener is required, the date may be null, and
 * the resulting value provider is memoized with DoubleCheck. The builder keeps its fields after
 * build, so calling build again makes a second, separate content from the same values.
 */
package app.wiring;

import app.di.services.ServiceFactory;
import app.protocol.ProtocolCodec;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.datepicker.DatePickerListener;
import org.joda.time.LocalDate;

public final class DateRequestBuilder {
  /**
   * Required by build; left null, it makes build throw IllegalStateException from
   * checkBuilderRequirement.
   */
  public DatePickerListener dataSource;

  /**
   * Optional; a null date is wrapped with createNullable and passed on as is.
   */
  public LocalDate date;

  /**
   * Fixed for the builder's life; selects the BackIconContent id in build.
   */
  public final int switching_field;

  public DateRequestBuilder(int switching_field) {
    this.switching_field = switching_field;
  }

  public final DateRequestBuilder withDataSource(DatePickerListener dataSource) {
    this.dataSource = dataSource;
    return this;
  }

  public final DateRequestBuilder withDate(LocalDate date) {
    this.date = date;
    return this;
  }

  /**
   * For switching_field 0 to 6 the content id is switching_field + 2, so 3 gives
   * BackIconContent(5); every other value gives 9. Only the id differs between branches.
   */
  public final BackIconContent build() {
    // The variant decides which content id receives the wired graph.
    switch (switching_field) {
      case 0:
        {
          // Checked before anything is built, so a missing listener fails without creating a codec
          // or content.
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(2);
          // Assigned before the ServiceFactory below reads content.dateProvider; moving it after
          // would hand the factory a null provider. The date is captured now, so a later withDate
          // call does not change this content.
          content.dateProvider = InstanceFactory.createNullable(date);
          // InstanceFactory.create rejects null, which the check above already rules out.
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          // DoubleCheck delays the factory's get until the first valueProvider.get and then
          // returns that same value each time.
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 1:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(3);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 2:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(4);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 3:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(5);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 4:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(6);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 5:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(7);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      case 6:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(8);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
      // Reached for 7 and any value outside 0 to 6, including negatives, all of which get id 9.
      default:
        {
          Preconditions.checkBuilderRequirement(dataSource, DatePickerListener.class);
          ProtocolCodec codec = new ProtocolCodec(2);
          BackIconContent content = new BackIconContent(9);
          content.dateProvider = InstanceFactory.createNullable(date);
          Provider<DatePickerListener> sourceProvider = InstanceFactory.create(dataSource);
          content.valueProvider =
              DoubleCheck.provider(new ServiceFactory(codec, content.dateProvider, sourceProvider, 5));
          return content;
        }
    }
  }
}
