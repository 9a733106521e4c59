package trip;

import app.common.PresenterProvider;

/**
 * The component of the return trip screen (ReturnTripRouter); its presenter is the return trip
 * interactor. Home also builds the address picker and the reset dialog from it.
 */
public interface TripComponent extends PresenterProvider {
}
