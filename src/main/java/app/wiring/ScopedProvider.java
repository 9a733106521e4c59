/*
 * Builds the Qiwi phone component under a driver component's view component and keeps its five
 * parents. ModuleProvider builds a QiwiPhoneInteractor from the given DriverServiceModule, and
 * DoubleCheck memoizes it, so getPresenter returns that one interactor each time. getPresenter3
 * makes a new QiwiBillBuilder from all the parents, this component and the number 12.
 */
package app.wiring;

import app.modules.ModuleProvider;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import app.ui.click.QiwiPhoneInteractor;
import presenter.PresenterSource;
import app.ui.click.QiwiPhoneComponent;
import app.presenter.ButtonUi;

/**
 * Same shape as ServiceProvider2, but it holds the session-scoped chain and passes it to
 * QiwiBillBuilder.
 */
public final class ScopedProvider implements PresenterSource, QiwiPhoneComponent {
    public final AppComponent graph;
    public final ServiceComponent4 config;
    public final ComponentBuilder2 options;
    public final ViewComponent pageFactory;
    public final Provider pageProvider;
    public final ScopedProvider self = this;
    public final SessionComponent3 source;

    public ScopedProvider(AppComponent factoryProvider, SessionComponent3 securityConfig, ServiceComponent4 routerInterface, ComponentBuilder2 requestParams, ViewComponent localStorage, DriverServiceModule dispatcher) {
        this.graph = factoryProvider;
        this.source = securityConfig;
        this.config = routerInterface;
        this.options = requestParams;
        this.pageFactory = localStorage;
        // ServiceProvider2 passes the same 4 to ModuleProvider, so both build their interactor the
        // same way from their module.
        this.pageProvider = DoubleCheck.provider(new ModuleProvider(dispatcher, 4));
    }

    @Override
    public BasePresenter getPresenter() {
        return (QiwiPhoneInteractor) pageProvider.get();
    }

    @Override
    public ButtonUi getPresenter3() {
        return new QiwiBillBuilder(
            graph,
            source,
            config,
            options,
            pageFactory,
            self,
            12
        );
    }
}
