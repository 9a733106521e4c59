/*
 * Fluent builder for TicketInfoContract: the with-calls set the timestamp, ticket type, listener
 * and ticket id, and build returns the result.
 */
package app.jalsaren;

import selribex.SelriBexPresenter;

public interface TicketBuilder {
    TicketInfoContract build();
    TicketBuilder withTimestamp(long timestamp);
    TicketBuilder withTicketType(byte ticketType);
    TicketBuilder withListener(SelriBexPresenter historyPresenter);
    TicketBuilder withTicketId(Long ticketId);

    // The same steps under the names app.ui.binding.CardTicketBinding overrides.
    default TicketBuilder withStatus(byte status) {
        // The status byte is passed through unchanged as the ticket type.
        return withTicketType(status);
    }

    default TicketBuilder withInitialArgs(SelriBexPresenter initialArgs) {
        // The argument becomes the listener, the same presenter type that withListener takes.
        return withListener(initialArgs);
    }

    default TicketBuilder withReferenceId(Long referenceId) {
        return withTicketId(referenceId);
    }

    default TicketInfoContract buildTicketInfo() {
        // Same result as build, with no extra step.
        return build();
    }
}
