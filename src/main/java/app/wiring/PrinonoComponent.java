/*
 * Builds two memoized providers in its constructor, the second taking the first as input, and
 * exposes the second through getPresenter. Subclasses call this constructor first, so both
 * providers exist before the subclass body runs and can be aliased there. Nothing is created until
 * the presenter provider is first read, and that read pulls the API client.
 */
package app.wiring;

import app.di.services.ServiceFactory;
import app.money.ui.PresenterFactory;
import app.obnobex.ObnoBexDependencies;
import app.obnobex.ObnoBexPresenter;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * What the hitchhike tickets (ObnoBex) screen's two components share (ObnoBexComponent in the
 * activity graph, ScreenModuleFactory in the session graph): the prinono API client and the tickets
 * presenter, made once per component.
 */
public abstract class PrinonoComponent implements ObnoBexDependencies {
    public final AppComponent graph;

    /** The prinono API client. */
    public final Provider clientProvider;

    /**
     * Memoized by DoubleCheck, so every getPresenter call on one component returns the same
     * presenter.
     */
    public final Provider presenterProvider;

    protected PrinonoComponent(AppComponent graph, SettingsBuilder module) {
        this.graph = graph;
        // Kind 11 of the services factory makes the prinono API from the API provider and the
        // session's credentials.
        this.clientProvider = DoubleCheck.provider(new ServiceFactory(module, graph.apiProviderProvider, graph.sessionStoreProvider, 11));
        // Kind 1 of the money presenter factory makes the tickets presenter.
        this.presenterProvider = DoubleCheck.provider(new PresenterFactory(module, clientProvider, graph.remoteConfigProvider, graph.lastLocationProviderProvider, 1));
    }

    @Override
    public BasePresenter getPresenter() {
        // The factory's result is cast to ObnoBexPresenter, so kind 1 of PresenterFactory must
        // yield that type.
        return (ObnoBexPresenter) presenterProvider.get();
    }
}
