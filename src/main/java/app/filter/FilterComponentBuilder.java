package app.filter;

import app.orders.OrdersPresenter;

/**
 * Builder that takes the orders presenter before producing a filter component.
 */
public interface FilterComponentBuilder {
    FilterComponent build();

    FilterComponentBuilder withDependencies(OrdersPresenter ordersInteractor);
}
