/*
 * Implementers supply only createSpec. The default ticketsScreenBuilder wraps a spec in an
 * anonymous builder, whose withCallbacks and withArguments store into that spec as its options and
 * config. Both return the same builder, so the calls chain before buildPrinonoTicket.
 */
package app.jalsaren;

import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.PrinonoTicketBuilder;
import app.prinono.ticket.PrinonoTicketComponent;
import app.prinono.ticket.TicketSpec;

/**
 * The ticket info screen's component as the activity graph builds it (ScopedFactory): the builder
 * of the create-ticket screen it hands out (createSpec) is the one the ticket info contract names
 * ticketsScreenBuilder.
 */
public interface TicketInfoComponent extends TicketInfoContract {
    TicketSpec createSpec();

    @Override
    default PrinonoTicketBuilder ticketsScreenBuilder() {
        // createSpec runs once per ticketsScreenBuilder call, so each builder handed out works on
        // the spec created for it.
        TicketSpec spec = createSpec();
        return new PrinonoTicketBuilder() {
            @Override
            public PrinonoTicketBuilder withCallbacks(PresenterCallbacks callbacks) {
                spec.setOptions(callbacks);
                return this;
            }

            @Override
            public PrinonoTicketBuilder withArguments(PresenterArguments arguments) {
                spec.setConfig(arguments);
                return this;
            }

            @Override
            public PrinonoTicketComponent buildPrinonoTicket() {
                // The spec's result is cast here, so a presenter of any other type fails with
                // ClassCastException.
                return (PrinonoTicketComponent) spec.buildTicketPresenter();
            }
        };
    }
}
