package app.cars.items;

import app.common.PresenterProvider;

/**
 * A component that can open the car picker (the cars sheet over CarListItems).
 */
public interface ComponentProvider {
    CarsBuilder carsBuilder();

    /** Builds the car picker's component. */
    interface CarsBuilder {
        PresenterProvider build();
    }
}
