/*
 * Wires the ticket-creation screen under the SessionComponent3, ServiceComponent4 and
 * ComponentBuilder2 parents, with the same presenter wiring as FeedComponent's mode 0 but fixed
 * types and no mode switch. It also keeps a ServiceLocator2, which only the RequestBuilder2 made
 * by screenBuilder receives. Helper getters return new objects with fixed numbers on every call.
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
import app.common.PresenterProvider;

public final class ReaderComponent implements ReaderRibComponent {
    /**
     * Refers to this instance, passed last to RequestBuilder2.
     */
    public final ReaderComponent self;

    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    public final ComponentBuilder2 logger;

    public final ScreenModuleFactory pageStore;

    /**
     * Typed only as PresenterProvider; it goes unchanged into RequestBuilder2.
     */
    public final PresenterProvider cacheStore;

    public final ServiceLocator2 settings;

    /**
     * Wraps settingsConfig and may hold null.
     */
    public final dagger.internal.Factory pageCache;
    public final dagger.internal.Provider provider;

    @Override
    public final SourceBuilder createPager() {
        return new SourceBuilder(5);
    }

    @Override
    public final BasePresenter getPresenter() {
        return (PrinonoCreateTicketPresenter) provider.get();
    }

    @Override
    public final ActionBuilder createToolbar() {
        return new ActionBuilder(12);
    }

    @Override
    public final RequestBuilder screenBuilder() {
        // Takes eight arguments, one more than FeedComponent's mode 0 call, the extra being
        // settings.
        return new RequestBuilder2(appGraph, session, navigator, logger, pageStore, cacheStore, settings, self);
    }

    @Override
    public final ScheduleBuilder createScope() {
        return new ScheduleBuilder(0);
    }

    @Override
    public final DateRequestBuilder createAnalytics() {
        return new DateRequestBuilder(0);
    }

    @Override
    public final ListBinder createGestures() {
        return new ListBinder(4);
    }

    public ReaderComponent(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ComponentBuilder2 ribSettingsComponent, ScreenModuleFactory ribListComponent, PresenterProvider repositoryConfig, ServiceLocator2 modelConfig, DriverServiceModule racStateComponent, PresenterArguments settingsConfig, PresenterCallbacks stateConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = ribSettingsComponent;
        this.pageStore = ribListComponent;
        this.cacheStore = repositoryConfig;
        this.settings = modelConfig;
        this.pageCache = dagger.internal.InstanceFactory.createNullable(settingsConfig);
        // Reads the pageCache set on the line above, so the field and the factory share that one
        // Factory; DoubleCheck makes the presenter on the first getPresenter call and keeps it.
        this.provider = dagger.internal.DoubleCheck.provider(new OrderServiceFactory(racStateComponent, this.pageCache, dagger.internal.InstanceFactory.createNullable(stateConfig), ribListComponent.clientProvider, appGraph.schedulersProvider, appGraph.dataService));
    }
}
