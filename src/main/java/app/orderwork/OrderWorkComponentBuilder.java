/*
 * Gives parent components one entry point to the order work screen's builder.
 */
package app.orderwork;

/**
 * A parent component that opens the order work screen (the main and the taximeter components).
 */
public interface OrderWorkComponentBuilder {
    OrderWorkBuilder orderWorkBuilder();
}
