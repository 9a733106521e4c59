/*
 * Builds the Qiwi phone component under the money screen's ContextProvider, keeping the app,
 * AppComponent3 and AppComponent2 parents. ModuleProvider over the given DriverServiceModule is
 * memoized, so getPresenter yields one QiwiPhoneInteractor per instance. getPresenter3 creates a
 * new QiwiBillBuilder from the parents and this object with the number 18, where ScopedProvider
 * passes 12.
 */
package app.wiring;

import app.ui.click.QiwiPhoneComponent;
import app.modules.ModuleProvider;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import app.ui.click.QiwiPhoneInteractor;
import presenter.PresenterSource;
import app.presenter.ButtonUi;

public final class ServiceProvider2 implements PresenterSource, QiwiPhoneComponent {
    public final AppComponent graph;
    public final ContextProvider pageProvider;
    public final Provider lazyProvider;
    public final ServiceProvider2 self = this;
    public final AppComponent3 module;
    public final AppComponent2 cacheProvider;

    public ServiceProvider2(AppComponent codecFactory, AppComponent3 source, AppComponent2 config, ContextProvider holderFactory, DriverServiceModule dispatcher) {
        this.graph = codecFactory;
        this.module = source;
        this.cacheProvider = config;
        this.pageProvider = holderFactory;
        this.lazyProvider = DoubleCheck.provider(new ModuleProvider(dispatcher, 4));
    }

    @Override
    public BasePresenter getPresenter() {
        return (QiwiPhoneInteractor) lazyProvider.get();
    }

    @Override
    public ButtonUi getPresenter3() {
        return new QiwiBillBuilder(
            graph,
            module,
            cacheProvider,
            pageProvider,
            this.self,
            18
        );
    }
}
