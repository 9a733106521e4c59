package app.wiring;

import ride.orders.ReaderPresenterFactory;
import app.prinono.ReaderScreenBuilder;
import app.util2.DriverServiceModule;
import app.prinono.ticket.ReaderOptions;
import app.prinono.ticket.ReaderParams;
import app.prinono.ticket.ReaderPresenter;
import app.prinono.ticket.ReaderRibComponent;
import app.presenter.BasePresenter;
import app.jalsaren.TicketInfoContract;
import app.common.PresenterProvider;

/**
 * Serves a driver parent chain or a prinono parent chain; mode records which one, and the Object
 * fields are cast on that basis.
 */
public final class FeedComponent implements ReaderRibComponent {
    // Tells which constructor built this instance and so which types the Object fields hold.
    public final int mode;
    public final ReaderRibComponent self;
    public final AppComponent appGraph;

    public final Object settings;

    public final Object session;

    public final PresenterProvider navigator;
    public final Object pageStore;
    public final TicketInfoContract cacheStore;
    public final dagger.internal.Factory pageCache;
    public final dagger.internal.Provider provider;

    @Override
    public final ScreenBinding createPager() {
        // The binding arguments differ by mode; keep each pair aligned with its constructor.
        return switch (mode) {
            case 0 -> new ScreenBinding(1);
            default -> new ScreenBinding(2);
        };
    }

    @Override
    public final BasePresenter getPresenter() {
        return switch (mode) {
            case 0 -> (ReaderPresenter) provider.get();
            default -> (ReaderPresenter) provider.get();
        };
    }

    @Override
    public final HistoryPeriodBinding createToolbar() {
        return switch (mode) {
            case 0 -> new HistoryPeriodBinding(14);
            default -> new HistoryPeriodBinding(4);
        };
    }

    @Override
    public final ReaderScreenBuilder screenBuilder() {
        return switch (mode) {
            // The casts follow the mode 0 constructor, and any other mode falls to the prinono
            // casts below.
            case 0 -> new DriverReaderScreenBuilder(appGraph, (SessionComponent3) settings, (ServiceComponent4) session, (ComponentBuilder2) navigator, (DriverSubcomponent) pageStore, (TicketInfoComponent) cacheStore, (FeedComponent) self);
            default -> new PrinonoReaderScreenBuilder(appGraph, (AppComponent3) settings, (AppComponent2) session, (ObnoBexComponent) navigator, (PrinonoSubcomponent) pageStore, (TicketInfoComponent) cacheStore, (FeedComponent) self);
        };
    }

    @Override
    public final ReaderBinding createAnalytics() {
        return switch (mode) {
            case 0 -> new ReaderBinding(2);
            default -> new ReaderBinding(4);
        };
    }

    @Override
    public final StateBinding createScope() {
        return switch (mode) {
            case 0 -> new StateBinding(2);
            default -> new StateBinding(4);
        };
    }

    @Override
    public final TickerBinding createGestures() {
        return switch (mode) {
            case 0 -> new TickerBinding(6);
            default -> new TickerBinding(0);
        };
    }

    public FeedComponent(AppComponent appGraph, SessionComponent3 ribSettingsComponent, ServiceComponent4 repositoryConfig, ComponentBuilder2 ribModelComponent, DriverSubcomponent ribListComponent, TicketInfoComponent modelConfig, DriverServiceModule serviceModule, ReaderParams settingsConfig, ReaderOptions stateConfig) {
        this.mode = 0;
        this.self = this;
        this.appGraph = appGraph;
        this.settings = ribSettingsComponent;
        this.session = repositoryConfig;
        this.navigator = ribModelComponent;
        this.pageStore = ribListComponent;
        this.cacheStore = modelConfig;
        this.pageCache = dagger.internal.InstanceFactory.createNullable(settingsConfig);
        // Mode 0 takes tickets from the list subcomponent.
        this.provider = dagger.internal.DoubleCheck.provider(new ReaderPresenterFactory(serviceModule, pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribListComponent.ticketProvider, appGraph.schedulersProvider, appGraph.preferencesProvider));
    }

    public FeedComponent(AppComponent appGraph, AppComponent3 ribSettingsComponent, AppComponent2 repositoryConfig, ObnoBexComponent ribModelComponent, PrinonoSubcomponent ribListComponent, TicketInfoComponent modelConfig, DriverServiceModule serviceModule, ReaderParams settingsConfig, ReaderOptions stateConfig) {
        this.mode = 1;
        this.self = this;
        this.appGraph = appGraph;
        this.settings = ribSettingsComponent;
        this.session = repositoryConfig;
        this.navigator = ribModelComponent;
        this.pageStore = ribListComponent;
        this.cacheStore = modelConfig;
        this.pageCache = dagger.internal.InstanceFactory.createNullable(settingsConfig);
        // Mode 1 takes tickets from the ObnoBexComponent, not from the list subcomponent
        // as mode 0 does.
        this.provider = dagger.internal.DoubleCheck.provider(new ReaderPresenterFactory(serviceModule, pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribModelComponent.ticketProvider, appGraph.schedulersProvider, appGraph.preferencesProvider));
    }
}
