package app.orders;

/**
 * Fluent builder: set the page size, then call build once to get the component.
 */
public interface ListBuilder {
    ListBuilder withPageSize(int pageSize);

    OrdersRibComponent build();

    /** The build under the name ButtonUi gives it. */
    default OrdersRibComponent buildOrders() {
        return build();
    }

    /** The names the callers use for the one int the orders screen takes (the list mode). */
    default ListBuilder index(int index) {
        return withPageSize(index);
    }

    default ListBuilder mode(int mode) {
        return withPageSize(mode);
    }

    /** The name the offer uses when it reopens the list (1 when the order was a preorder). */
    default ListBuilder started(int started) {
        return withPageSize(started);
    }
}
