package app.jalsaren;

import selribex.SelriBexPresenter;

/**
 * Collects ticket info inputs before build.
 */
public interface TicketBuilder {
    TicketInfoContract build();
    TicketBuilder withTimestamp(long timestamp);
    TicketBuilder withTicketType(byte ticketType);
    TicketBuilder withListener(SelriBexPresenter historyPresenter);
    TicketBuilder withTicketId(Long ticketId);
}
