package app.wiring;

import app.chat.ChatProvider2;
import app.dialog.DialogFactory;
import app.driver.DriverServiceModule;
import app.prinono.ticket.TicketSpec;
import app.jalsaren.TicketInfoComponent;
import app.jalsaren.TicketInfoPresenter;
import app.selribex.MoreClickProcessor;
import app.presenter.BasePresenter;
import app.ui.binding.ConstraintBinding;
import inject.DoubleCheck;
import inject.Lazy;
import inject.Provider2;

/**
 * Ticket info component whose spec and dialog children are built from this instance's parents.
 */
public final class ScopedFactory implements TicketInfoComponent
{
    /**
     * Handed to child builders so they can reach this component's presenter and caches.
     */
    public final ScopedFactory self = this;
    public final AppComponent rootCore;
    public final AppComponent2 homeCore;
    public final Dependencies clientHost;
    public final ScreenFactory napScreen;
    public final Provider2 presenterProvider;
    public final Lazy orderIdCache;
    public final Lazy selectedPointCache;
    public final Lazy driverTariffIdCache;

    public ScopedFactory(
        AppComponent rootCore,
        Dependencies clientHost,
        AppComponent2 homeCore,
        ScreenFactory napScreen,
        DriverServiceModule driverServiceModule,
        Byte selectedPoint,
        Long orderId,
        Long driverTariffId,
        MoreClickProcessor orderClickListener
    ) {
        this.rootCore = rootCore;
        this.clientHost = clientHost;
        this.homeCore = homeCore;
        this.napScreen = napScreen;
        this.selectedPointCache = Lazy.of(selectedPoint);
        this.orderIdCache = Lazy.of(orderId);
        // driverTariffId and orderClickListener may be null; selectedPoint and orderId go through
        // Lazy.of instead.
        this.driverTariffIdCache = Lazy.ofNullable(driverTariffId);
        Lazy cOrderClickListener =
             Lazy.ofNullable(orderClickListener);
        Provider2 cClientProvider = napScreen.clientProvider;
        Provider2 cProtocolDispatcher = rootCore.tracker;
        // DoubleCheck makes the ChatProvider2 result a single presenter per ScopedFactory.
        presenterProvider = DoubleCheck.of(new ChatProvider2(
             driverServiceModule, selectedPointCache, orderIdCache, driverTariffIdCache,
             cOrderClickListener, cClientProvider, cProtocolDispatcher
        ));
    }

    @Override
    public final BasePresenter getPresenter() {
        return (TicketInfoPresenter) presenterProvider.get();
    }

    @Override
    public final TicketSpec createSpec() {
        return new ConstraintBinding(
             rootCore, clientHost, homeCore, napScreen, self, 9
        );
    }

    @Override
    public final DialogFactory createDialog() {
        return new StageFactory(8);
    }

}
