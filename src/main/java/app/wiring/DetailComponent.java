package app.wiring;

import app.wiring.ArgHolder;
import http.ServiceFactory2;
import app.chat.AppSettingsPresenterFactory;
import app.settings.AppSettingsDependencies;
import app.settings.AppSettingsPresenter;
import app.dialog.DialogFactory;
import app.sound2.DetailRouteBuilder;
import app.presenter.BasePresenter;

/**
 * getSettings and getSettingsOverview build the same screen type and differ only in the last
 * argument, 0 or 2.
 */
public final class DetailComponent implements AppSettingsDependencies {
    public final DetailComponent self;
    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;
    public final dagger.internal.Provider provider;

    @Override
    public final DetailScreenComponent getSettings() {
        return new DetailScreenComponent(appGraph, session, navigator, self, 0);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast requires the factory to yield AppSettingsPresenter.
        return (AppSettingsPresenter) provider.get();
    }

    @Override
    public final SessionRoutes createRoutes() {
        return new SessionRoutes(4);
    }

    @Override
    public final DetailAnalytics createDetailAnalytics() {
        return new DetailAnalytics(1);
    }

    @Override
    public final DetailRouteBuilder createRouteBuilder() {
        // A new route builder is made on each call, with this instance as its parent.
        return new ServiceFactory2(appGraph, session, navigator, self, 11);
    }

    @Override
    public final DetailScreenComponent getSettingsOverview() {
        return new DetailScreenComponent(appGraph, session, navigator, self, 2);
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(6);
    }

    public DetailComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, ArgHolder repositoryConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        // The presenter factory receives repositoryConfig and the app graph providers in a fixed
        // order that must match its constructor.
        this.provider = dagger.internal.DoubleCheck.provider(new AppSettingsPresenterFactory(repositoryConfig, appGraph.apiProvider, appGraph.repositoryProvider, appGraph.contextProvider, appGraph.schedulersProvider, appGraph.locationProvider, appGraph.preferencesProvider, appGraph.analyticsProvider));
    }
}
