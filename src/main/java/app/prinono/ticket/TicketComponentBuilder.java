package app.prinono.ticket;

import app.common.PresenterProvider;
import app.inputfield.FormModelProvider;

/**
 * The component of the hitchhike create-ticket screen: its presenter and the edit dialog's builder.
 */
public interface TicketComponentBuilder extends PresenterProvider, FormModelProvider {
}
