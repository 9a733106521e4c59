package ride.orders;

import app.cars.items.ComponentProvider;
import app.common.PresenterProvider;
import app.wiring.QueryBuilder;

public interface OrderInfoComponent extends PresenterProvider, ComponentProvider {
    /**
     * Returns the QueryBuilder (the order chat's builder) this component offers for its options.
     */
    QueryBuilder createOptions();
}
