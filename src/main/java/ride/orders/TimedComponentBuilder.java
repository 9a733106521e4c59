package ride.orders;

/**
 * Fluent builder: withDelay returns a builder, and build yields the component.
 */
public interface TimedComponentBuilder {
    TimedComponentBuilder withDelay(long delay);
    OrderInfoComponent build();
}
