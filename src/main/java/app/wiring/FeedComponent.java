/*
 * Wires the ticket-creation screen for one of two parent chains picked by constructor overload;
 * each public method switches on mode to choose the casts and the number given to new helpers. The
 * constructors store their parents in the same fields, typed Object where the chains differ, and
 * both build one cached PrinonoCreateTicketPresenter through an OrderServiceFactory; they differ
 * only in which ticket provider it reads.
 */
package app.wiring;

import ride.orders.OrderServiceFactory;
import app.prinono.RequestBuilder;
import app.util2.DriverServiceModule;
import app.prinono.ticket.PresenterCallbacks;
import app.prinono.ticket.PresenterArguments;
import app.prinono.ticket.PrinonoCreateTicketPresenter;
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
    /**
     * Typed as the interface, so screenBuilder casts it back to FeedComponent, which always holds
     * because it is this.
     */
    public final ReaderRibComponent self;
    public final AppComponent appGraph;

    /**
     * Holds a SessionComponent3 in mode 0 and an AppComponent3 in mode 1; session likewise holds a
     * ServiceComponent4 or an AppComponent2.
     */
    public final Object settings;

    public final Object session;

    /**
     * Holds a ComponentBuilder2 in mode 0 and an ObnoBexComponent in mode 1.
     */
    public final PresenterProvider navigator;
    /**
     * Holds a ScreenModuleFactory in mode 0 and a LazyProvider in mode 1.
     */
    public final Object pageStore;
    public final TicketInfoContract cacheStore;
    /**
     * Wraps settingsConfig, which may be null; the presenter factory gets this same Factory.
     */
    public final dagger.internal.Factory pageCache;
    public final dagger.internal.Provider provider;

    @Override
    public final SourceBuilder createPager() {
        // Only 0 and 1 are ever set, so default stands for mode 1: a mode 0 instance makes
        // SourceBuilder(1) here, ActionBuilder(14) and ListBinder(6) below, a mode 1 instance
        // SourceBuilder(2), ActionBuilder(4) and ListBinder(0).
        return switch (mode) {
            case 0 -> new SourceBuilder(1);
            default -> new SourceBuilder(2);
        };
    }

    @Override
    public final BasePresenter getPresenter() {
        return switch (mode) {
            // Both modes read the one provider field, so the presenter comes from whichever
            // factory the constructor wired.
            case 0 -> (PrinonoCreateTicketPresenter) provider.get();
            default -> (PrinonoCreateTicketPresenter) provider.get();
        };
    }

    @Override
    public final ActionBuilder createToolbar() {
        return switch (mode) {
            case 0 -> new ActionBuilder(14);
            default -> new ActionBuilder(4);
        };
    }

    @Override
    public final RequestBuilder screenBuilder() {
        return switch (mode) {
            // The casts follow the mode 0 constructor, and any other mode falls to the prinono
            // casts below.
            case 0 -> new RequestBuilder2(appGraph, (SessionComponent3) settings, (ServiceComponent4) session, (ComponentBuilder2) navigator, (ScreenModuleFactory) pageStore, (IndexedFactory) cacheStore, (FeedComponent) self);
            default -> new ChainBuilder(appGraph, (AppComponent3) settings, (AppComponent2) session, (ObnoBexComponent) navigator, (LazyProvider) pageStore, (IndexedFactory) cacheStore, (FeedComponent) self);
        };
    }

    @Override
    public final DateRequestBuilder createAnalytics() {
        return switch (mode) {
            case 0 -> new DateRequestBuilder(2);
            default -> new DateRequestBuilder(4);
        };
    }

    @Override
    public final ScheduleBuilder createScope() {
        return switch (mode) {
            case 0 -> new ScheduleBuilder(2);
            default -> new ScheduleBuilder(4);
        };
    }

    @Override
    public final ListBinder createGestures() {
        return switch (mode) {
            case 0 -> new ListBinder(6);
            default -> new ListBinder(0);
        };
    }

    /**
     * Mode 0 constructor; the mode 1 overload takes the same argument list with prinono parent
     * types in slots two to five.
     */
    public FeedComponent(AppComponent appGraph, SessionComponent3 ribSettingsComponent, ServiceComponent4 repositoryConfig, ComponentBuilder2 ribModelComponent, ScreenModuleFactory ribListComponent, IndexedFactory modelConfig, DriverServiceModule serviceModule, PresenterArguments settingsConfig, PresenterCallbacks stateConfig) {
        this.mode = 0;
        this.self = this;
        this.appGraph = appGraph;
        this.settings = ribSettingsComponent;
        this.session = repositoryConfig;
        this.navigator = ribModelComponent;
        this.pageStore = ribListComponent;
        this.cacheStore = modelConfig;
        // createNullable lets both presenter arguments be null, unlike InstanceFactory.create.
        this.pageCache = dagger.internal.InstanceFactory.createNullable(settingsConfig);
        // The presenter reads tickets from the list subcomponent's clientProvider; DoubleCheck
        // makes it on the first getPresenter call and reuses it.
        this.provider = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(serviceModule, pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribListComponent.clientProvider, appGraph.schedulersProvider, appGraph.dataService));
    }

    public FeedComponent(AppComponent appGraph, AppComponent3 ribSettingsComponent, AppComponent2 repositoryConfig, ObnoBexComponent ribModelComponent, LazyProvider ribListComponent, IndexedFactory modelConfig, DriverServiceModule serviceModule, PresenterArguments settingsConfig, PresenterCallbacks stateConfig) {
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
        this.provider = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(serviceModule, pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribModelComponent.ticketProvider, appGraph.schedulersProvider, appGraph.dataService));
    }
}
