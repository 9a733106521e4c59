package app.filter;

import orders.OrdersInteractor;

public interface FilterComponentBuilder {
    FilterComponent build();

    /**
     * Has to be called before build so the component gets the interactor.
     */
    FilterComponentBuilder withDependencies(OrdersInteractor ordersInteractor);
}
