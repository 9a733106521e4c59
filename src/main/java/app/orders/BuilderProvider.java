package app.orders;

/**
 * Hands out a fresh ListBuilder for the orders list.
 */
public interface BuilderProvider {
    ListBuilder createBuilder2();

    /** The name the routers call. */
    default ListBuilder ordersBuilder() {
        return createBuilder2();
    }
}
