package app.prinono.ticket;

import app.common.PresenterProvider;

/**
 * The component of the hitchhike create-ticket screen: it holds the screen's presenter.
 */
public interface PrinonoTicketComponent extends PresenterProvider {
}
