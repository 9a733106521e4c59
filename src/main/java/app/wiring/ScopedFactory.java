/*
 * Ticket-info component that wraps the selected point, order id, driver tariff id and click
 * listener in Dagger factories and builds one memoized ChatProvider2 from them plus the client and
 * tracker providers. It also hands out a new ConstraintBinding ticket spec and a StageFactory
 * dialog on each call.
 */
package app.wiring;

import app.chat.ChatProvider2;
import app.dialog.DialogFactory;
import app.util2.DriverServiceModule;
import app.prinono.ticket.TicketSpec;
import app.jalsaren.TicketInfoComponent;
import app.jalsaren.TicketInfoPresenter;
import selribex.SelriBexPresenter;
import app.presenter.BasePresenter;
import app.ui.binding.ConstraintBinding;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScopedFactory implements TicketInfoComponent
{
    public final ScopedFactory self = this;
    public final AppComponent rootCore;
    public final AppComponent2 homeCore;
    public final AppComponent3 clientHost;
    public final ObnoBexComponent napScreen;
    public final Provider presenterProvider;
    /**
     * The three cache fields keep the factories built in the constructor; each is also passed to
     * ChatProvider2.
     */
    public final Factory orderIdCache;
    public final Factory selectedPointCache;
    public final Factory driverTariffIdCache;

    public ScopedFactory(
        AppComponent rootCore,
        AppComponent3 clientHost,
        AppComponent2 homeCore,
        ObnoBexComponent napScreen,
        DriverServiceModule driverServiceModule,
        Byte selectedPoint,
        Long orderId,
        Long driverTariffId,
        SelriBexPresenter orderClickListener
    ) {
        this.rootCore = rootCore;
        this.clientHost = clientHost;
        this.homeCore = homeCore;
        this.napScreen = napScreen;
        // A null selectedPoint or orderId throws NullPointerException during construction.
        this.selectedPointCache = InstanceFactory.create(selectedPoint);
        this.orderIdCache = InstanceFactory.create(orderId);
        // driverTariffId and orderClickListener may be null; selectedPoint and orderId go through
        // InstanceFactory.create instead.
        this.driverTariffIdCache = InstanceFactory.createNullable(driverTariffId);
        Factory cOrderClickListener =
             InstanceFactory.createNullable(orderClickListener);
        Provider cClientProvider = napScreen.clientProvider;
        Provider cProtocolDispatcher = rootCore.tracker;
        // Argument order mirrors IndexedFactory: the Byte factory first, then the two Long
        // factories, then the listener.
        presenterProvider = DoubleCheck.provider(new ChatProvider2(
             driverServiceModule, selectedPointCache, orderIdCache, driverTariffIdCache,
             cOrderClickListener, cClientProvider, cProtocolDispatcher
        ));
    }

    @Override
    public final BasePresenter getPresenter() {
        // Same instance on every call through DoubleCheck; a result that is not a
        // TicketInfoPresenter throws ClassCastException.
        return (TicketInfoPresenter) presenterProvider.get();
    }

    @Override
    public final TicketSpec createSpec() {
        // Index 9 with napScreen and self; a new ConstraintBinding per call.
        return new ConstraintBinding(
             rootCore, clientHost, homeCore, napScreen, self, 9
        );
    }

    @Override
    public final DialogFactory createDialog() {
        return new StageFactory(8);
    }

}
