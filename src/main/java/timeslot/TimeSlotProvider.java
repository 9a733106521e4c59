package timeslot;

import app.common.PresenterProvider;

/**
 * The time picker screen's component, as built by ScheduleBuilder: it holds the screen's
 * presenter.
 */
public interface TimeSlotProvider extends PresenterProvider {
}
