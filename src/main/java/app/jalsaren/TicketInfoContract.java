package app.jalsaren;

import app.dialog.DialogBuilder;
import app.common.PresenterProvider;
import prinono.TicketDependencies;

/**
 * Joins presenter access, ticket dependencies and dialog building into one contract.
 */
public interface TicketInfoContract extends PresenterProvider, TicketDependencies, DialogBuilder {
}
