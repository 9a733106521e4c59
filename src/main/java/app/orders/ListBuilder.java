package app.orders;

/**
 * Fluent builder: set the page size, then call build once to get the component.
 */
public interface ListBuilder {
    ListBuilder withPageSize(int pageSize);

    OrdersRibComponent build();
}
