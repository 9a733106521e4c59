/*
 * Dependency interface of the ticket info screen's component, exposing one builder factory method.
 */
package prinono;

import app.prinono.ticket.PrinonoTicketBuilder;

/**
 * What the ticket info screen's component hands to the screens it opens: a new builder of the
 * create-ticket screen on each call.
 */
public interface TicketDependencies {
    PrinonoTicketBuilder ticketsScreenBuilder();
}
