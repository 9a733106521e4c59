package app.orders;

/**
 * Hands out a fresh ListBuilder for the orders list.
 */
public interface BuilderProvider {
    ListBuilder createBuilder2();
}
