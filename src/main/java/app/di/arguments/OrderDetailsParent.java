/*
 * Provides the order details builder through two method names.
 */
package app.di.arguments;

import app.wiring.TimerBuilder;

/**
 * The taximeter hive and menu components (through LifecycleOwner2): the order details screen's
 * builder, which the taximeter screens read through orderDetailsBuilder.
 */
public interface OrderDetailsParent {
    TimerBuilder createTimer();

    /**
     * Only delegates, so every call returns whatever createTimer returns.
     */
    default TimerBuilder orderDetailsBuilder() {
        return createTimer();
    }
}
