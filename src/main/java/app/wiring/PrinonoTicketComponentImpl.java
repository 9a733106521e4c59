package app.wiring;

import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.PrinonoCreateTicketPresenter;
import app.prinono.ticket.PrinonoTicketComponent;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import ride.orders.OrderServiceFactory;

/**
 * The hitchhike create-ticket screen's component that app.ui.binding.CardTicketBinding
 * (buildPrinonoTicket) makes under a ticket info component (ServiceLocator2), and that DelayKt
 * (kinds 10 and 11) makes under IndexedFactory's chain. Its presenter, a
 * PrinonoCreateTicketPresenter, is wired as in FeatureModule: the arguments and callbacks (either
 * may be null), the prinono API client of the prinono component above, and the app graph's config
 * and location providers; it is made once per component.
 */
public final class PrinonoTicketComponentImpl implements PrinonoTicketComponent {
    public final AppComponent appComponent;
    public final Factory arguments;
    public final Provider provider;

    public PrinonoTicketComponentImpl(AppComponent appComponent, SessionComponent3 sessionComponent,
            ServiceComponent4 screenComponent, ComponentBuilder2 fragmentComponent, ScreenModuleFactory prinonoComponent,
            PresenterProvider prinonoScreenComponent, ServiceLocator2 ticketInfoComponent, DriverServiceModule module,
            PresenterCallbacks callbacks, PresenterArguments arguments) {
        this(appComponent, prinonoComponent.clientProvider, module, callbacks, arguments);
    }

    /** The parents' chain reduced to what the presenter reads: the prinono API client. */
    public PrinonoTicketComponentImpl(AppComponent appComponent, Provider clientProvider, DriverServiceModule module,
            PresenterCallbacks callbacks, PresenterArguments arguments) {
        this.appComponent = appComponent;
        this.arguments = InstanceFactory.createNullable(arguments);
        Factory callbacksFactory = InstanceFactory.createNullable(callbacks);
        this.provider = DoubleCheck.provider(new OrderServiceFactory(module, this.arguments, callbacksFactory,
                clientProvider, appComponent.tracker, appComponent.dataService));
    }

    @Override
    public BasePresenter getPresenter() {
        return (PrinonoCreateTicketPresenter) provider.get();
    }
}
