package ride.orders;

/**
 * Fluent builder: withDelay returns a builder, and build yields the component.
 */
public interface TimedComponentBuilder {
    TimedComponentBuilder withDelay(long delay);
    OrderInfoComponent build();

    /** The name the callers use: the long is the order id. */
    default TimedComponentBuilder orderId(long orderId) {
        return withDelay(orderId);
    }
}
