/*
 * Plain state holder: the variant is fixed by the constructor, while items and config start null
 * and stay public and mutable.
 */
package app.wiring;

import app.prinono.ticket.PrinonoCreateTicketPresenter;
import java.util.List;

public final class ListState {
    public List items;
    public final int variant;
    public PrinonoCreateTicketPresenter config;

    public ListState(int dispatcher) {
        this.variant = dispatcher;
    }
}
