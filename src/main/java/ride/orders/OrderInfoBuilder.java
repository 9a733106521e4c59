package ride.orders;

/**
 * Entry point that hands out the builder for the order info component.
 */
public interface OrderInfoBuilder {
    TimedComponentBuilder getBuilder();

    /** The name the routers and presenters call. */
    default TimedComponentBuilder orderInfoBuilder() {
        return getBuilder();
    }
}
