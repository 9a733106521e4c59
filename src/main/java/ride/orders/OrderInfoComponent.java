package ride.orders;

import app.cars.items.ComponentProvider;
import app.common.PresenterProvider;
import app.wiring.TimestampedFactory;

public interface OrderInfoComponent extends PresenterProvider, ComponentProvider {
    /**
     * Returns the TimestampedFactory this component offers for its options.
     */
    TimestampedFactory createOptions();
}
