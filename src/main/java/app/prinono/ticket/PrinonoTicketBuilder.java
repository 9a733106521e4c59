/*
 * Set the callbacks and arguments, then call buildPrinonoTicket; each setter returns the builder,
 * so the calls chain.
 */
package app.prinono.ticket;

/**
 * Builds the component of the hitchhike create-ticket screen from its starting values and the
 * callbacks that get the created ticket.
 */
public interface PrinonoTicketBuilder {
    PrinonoTicketBuilder withCallbacks(PresenterCallbacks callbacks);

    PrinonoTicketBuilder withArguments(PresenterArguments arguments);

    PrinonoTicketComponent buildPrinonoTicket();
}
