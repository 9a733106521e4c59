package app.wiring;

import app.callbacks.BuilderProvider;
import app.callbacks.BuilderProvider2;
import http.ServiceFactory2;
import app.main.ComponentFactory;
import app.main.Component;
import app.main.ComponentOwner;
import app.chooseaddress.PlansBuilderFactory;
import l4.DialogBuilder;
import l4.DialogBuilderProvider;
import o5.DriverServiceModule;
import app.background.SessionPresenter;
import u9.BasePresenter;
import app.ui.news.StatusProvider;
import app.common.ParentComponent;

/**
 * A session-level parent that other wiring components take as their session; it builds its
 * presenter from the DriverServiceModule.
 */
public final class SessionComponent3 implements ParentComponent, ComponentOwner, StatusProvider, DialogBuilderProvider, BuilderProvider {
    public final SessionComponent3 self;
    public final AppGraph appGraph;
    public final j0.d provider;

    @Override
    public final BuilderProvider2 createBuilder() {
        return new ServiceFactory2(appGraph, self);
    }

    @Override
    public final Component getComponent() {
        // A new child component is returned on each call, with this instance as its parent.
        return new ComponentFactory(5, appGraph, self);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast requires the factory to yield SessionPresenter.
        return (SessionPresenter) provider.get();
    }

    @Override
    public final DialogBuilder createAnalytics() {
        return new AnalyticsComponent(5);
    }

    @Override
    public final ServiceStatus provideStatus() {
        return new ServiceStatus(appGraph, self, 2);
    }

    public SessionComponent3(AppGraph appGraph, DriverServiceModule driverServiceModule) {
        this.self = this;
        this.appGraph = appGraph;
        // The driver service module is used only here, at construction, to build the presenter
        // factory; the component does not keep it.
        this.provider = j0.a_2.a(new PlansBuilderFactory(driverServiceModule, appGraph.contextProvider, appGraph.apiProvider, appGraph.locationProvider, appGraph.schedulersProvider, appGraph.userProvider, appGraph.resourcesProvider, appGraph.settingsProvider, appGraph.analyticsProvider, appGraph.eventBusProvider));
    }
}
