/*
 * Adapts two Kotlin function types onto one object, and the arity the caller invokes picks the
 * body. The one-argument call reads owner as an AddressesComponent and reports the chosen address
 * to its listener. The two-argument call reads owner as a SelriBexPresenter and pushes a ticket
 * screen onto Navigation. The owner must match the path that is called, or the cast throws
 * ClassCastException.
 */
package inspection.view;

import app.jalsaren.BuilderProvider;
import app.model2.OrderRef;
import app.prinono.AddressesComponent;
import app.util2.DriverServiceModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesRouter;

import selribex.SelriBexPresenter;

/**
 * The hitchhike list click lambdas, picked by kind: 7 hands a picked address (AddressesAdapter) to
 * the address screen's listener and closes that screen; 10 opens the info sheet of a ticket
 * clicked in the history list (HistoryListAdapter) with its active flag and id.
 */
public final class ScreenComposableLambda implements Function1<OrderRef, Unit>, Function2<Boolean, Long, Unit> {
    public final Object owner;
    public final int kind;

    public ScreenComposableLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(OrderRef address) {
        AddressesComponent component = (AddressesComponent) owner;
        // The address type (origin or destination) goes back with the picked address.
        component.listener.onAddressSelected(address.getId(), address.getTitle(), component.mode);
        ((PrinonoAddressesRouter) component.getRouter()).isCacheable();
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Boolean isActive, Long ticketId) {
        SelriBexPresenter presenter = (SelriBexPresenter) owner;
        // Ticket type 1 loads an active ticket, 2 a closed one (LoadTicketJob); the history
        // presenter listens for the result.
        byte ticketType = isActive ? (byte) 1 : (byte) 2;
        // The presenter's router component must be a BuilderProvider, because createRouter builds
        // the ticket screen from it.
        BuilderProvider builders = (BuilderProvider) presenter.getRouter().component;
        Navigation.INSTANCE.addRouter(new DriverServiceModule().createRouter(builders, ticketType, ticketId, null, presenter), false);
        return Unit.INSTANCE;
    }
}
