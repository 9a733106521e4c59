package app.prinono.ticket;

/**
 * The create-ticket builder under the name the ticket info components hand it out by (createSpec:
 * ScopedFactory, IndexedFactory).
 */
public interface TicketSpec extends TicketPresenterBuilder {
}
