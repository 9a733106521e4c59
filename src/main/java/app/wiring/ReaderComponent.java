package app.wiring;

import ride.orders.ReaderPresenterFactory;
import app.prinono.ReaderScreenBuilder;
import app.util2.DriverServiceModule;
import app.prinono.ticket.ReaderOptions;
import app.prinono.ticket.ReaderParams;
import app.prinono.ticket.ReaderPresenter;
import app.prinono.ticket.ReaderRibComponent;
import app.presenter.BasePresenter;

/**
 * Holds the whole parent chain so screenBuilder can pass every ancestor down to the child it
 * creates.
 */
public final class ReaderComponent implements ReaderRibComponent {
    public final ReaderComponent self;

    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    public final ComponentBuilder2 logger;

    public final DriverSubcomponent pageStore;

    public final DriverTicketsComponent cacheStore;

    public final DriverTicketInfoComponent settings;

    public final dagger.internal.Factory pageCache;
    public final dagger.internal.Provider provider;

    @Override
    public final ScreenBinding createPager() {
        return new ScreenBinding(5);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast requires the factory to yield ReaderPresenter.
        return (ReaderPresenter) provider.get();
    }

    @Override
    public final HistoryPeriodBinding createToolbar() {
        return new HistoryPeriodBinding(12);
    }

    @Override
    public final ReaderScreenBuilder screenBuilder() {
        // The child gets every ancestor plus this instance; the order of arguments must match the
        // builder constructor.
        return new DriverReaderScreenBuilder(appGraph, session, navigator, logger, pageStore, cacheStore, settings, self);
    }

    @Override
    public final StateBinding createScope() {
        return new StateBinding(0);
    }

    @Override
    public final ReaderBinding createAnalytics() {
        return new ReaderBinding(0);
    }

    @Override
    public final TickerBinding createGestures() {
        return new TickerBinding(4);
    }

    public ReaderComponent(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ComponentBuilder2 ribSettingsComponent, DriverSubcomponent ribListComponent, DriverTicketsComponent repositoryConfig, DriverTicketInfoComponent modelConfig, DriverServiceModule racStateComponent, ReaderParams settingsConfig, ReaderOptions stateConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = ribSettingsComponent;
        this.pageStore = ribListComponent;
        this.cacheStore = repositoryConfig;
        this.settings = modelConfig;
        // pageCache is kept as a field because it goes to the presenter factory and must remain
        // the same instance for this component.
        this.pageCache = dagger.internal.InstanceFactory.createNullable(settingsConfig);
        // Ticket data comes from ribListComponent, the same parent stored in pageStore, so both of
        // them must refer to the same subcomponent.
        this.provider = dagger.internal.DoubleCheck.provider(new ReaderPresenterFactory(racStateComponent, this.pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribListComponent.ticketProvider, appGraph.schedulersProvider, appGraph.preferencesProvider));
    }
}
