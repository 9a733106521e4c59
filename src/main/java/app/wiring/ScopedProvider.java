package app.wiring;

import app.modules.ModuleProvider;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import presenter.PresenterComponent;
import presenter.PresenterSource;
import screen.ScreenBuilder;

/**
 * Same shape as ServiceProvider2, but it holds the session-scoped chain and passes it to
 * TypedBuilder.
 */
public final class ScopedProvider implements PresenterSource {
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
        // The driver service presenter is created lazily and cached for the life of this object.
        this.pageProvider = DoubleCheck.provider(new ModuleProvider(dispatcher, 4));
    }

    @Override
    public BasePresenter getPresenter() {
        return (PresenterComponent) pageProvider.get();
    }

    @Override
    public ScreenBuilder createBuilder() {
        // Each call creates a new TypedBuilder. It receives this provider as its parent.
        return new TypedBuilder(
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
