/*
 * Another builder assigns the two providers after construction. getPresenter reads only
 * valueProvider, so a call made before that provider is set throws a NullPointerException.
 */
package app.wiring;

import app.datepicker.DatePickerComponent;
import app.presenter.BasePresenter;
import app.common.PresenterProvider;
import dagger.internal.Provider;
import org.joda.time.LocalDate;

/**
 * Date picker component whose fields are filled by DateRequestBuilder after construction; every
 * id returns the memoized date picker presenter.
 */
public final class BackIconContent implements PresenterProvider {
  public final int switching_field;

  /**
   * Not read in this class; it stays available to whatever consumes the component.
   */
  public Provider<LocalDate> dateProvider;

  public Provider valueProvider;

  public BackIconContent(int switching_field) {
    this.switching_field = switching_field;
  }

  @Override
  public BasePresenter getPresenter() {
    return (DatePickerComponent) valueProvider.get();
  }
}
