/*
 * A chained builder: orderId returns the builder, and build returns the component for that order.
 */
package app.orderwork;

/**
 * Builds the order work screen's component for one order: orderId first, then build.
 */
public interface OrderWorkBuilder {
    OrderWorkBuilder orderId(long orderId);

    OrderWorkComponent build();
}
