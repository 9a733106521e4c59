package app.orders;

import app.cars.items.ComponentProvider;
import app.common.PresenterProvider;
import app.filter.FilterComponentBuilder;
import app.stands.StandsComponentProvider;
import ride.orders.OrderInfoBuilder;

/**
 * Single component that gathers the presenter, stands, order info and item providers in one place.
 */
public interface OrdersRibComponent extends PresenterProvider, StandsComponentProvider, OrderInfoBuilder, ComponentProvider {
    FilterComponentBuilder getState();

    /** The name the orders view uses to open the filters. */
    default FilterComponentBuilder filterComponentBuilder() {
        return getState();
    }
}
