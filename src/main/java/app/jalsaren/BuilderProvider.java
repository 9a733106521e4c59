/*
 * Hands out a TicketBuilder through newBuilder for assembling ticket info.
 */
package app.jalsaren;

public interface BuilderProvider {
    TicketBuilder newBuilder();
}
