/*
 * Acts as the session parent that many components above receive, holding the app graph and a
 * cached DriverServicePresenter. Each builder method makes a new child on each call, passing the
 * graph and this component.
 */
package app.wiring;

import app.callbacks.BuilderProvider;
import app.callbacks.RequestBuilder;
import app.main.ComponentFactory;
import app.main.Component;
import app.main.ComponentOwner;
import app.chooseaddress.ChooseAddressFactory;
import app.dialog.DialogFactory;
import app.dialog.DialogBuilder;
import app.util2.DriverServiceModule;
import app.background.DriverServicePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.presenter.BasePresenter;
import app.ui.news.StatusProvider;
import app.common.PresenterProvider;

public final class SessionComponent3 implements PresenterProvider, ComponentOwner, StatusProvider, DialogBuilder, BuilderProvider {
    /**
     * Refers to this instance, the parent handed to ServiceFactory2, MainComponentBuilder and
     * ListHolder.
     */
    public final SessionComponent3 self;
    public final AppComponent appGraph;
    public final Provider provider;

    @Override
    public final RequestBuilder builder() {
        return new ServiceFactory2(appGraph, self);
    }

    @Override
    public final ComponentFactory getComponent() {
        return new AppComponent.MainComponentBuilder(appGraph, self);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast holds only while ChooseAddressFactory yields a DriverServicePresenter.
        return (DriverServicePresenter) provider.get();
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(5);
    }

    @Override
    public final ListHolder provideStatus() {
        return new ListHolder(appGraph, self, 2);
    }

    public SessionComponent3(AppComponent appGraph, DriverServiceModule driverServiceModule) {
        this.self = this;
        this.appGraph = appGraph;
        // The factory takes the module plus ten app graph providers; DoubleCheck builds the
        // presenter on the first getPresenter call and returns it after, so one session holds one
        // presenter.
        this.provider = DoubleCheck.provider(new ChooseAddressFactory(driverServiceModule, appGraph.driverStateProvider, appGraph.driverSettings2Provider, appGraph.appDatabaseProvider, appGraph.remoteConfigProvider, appGraph.trackRecorderProvider, appGraph.hiveBusProvider, appGraph.soundManagerProvider, appGraph.apiProviderProvider, appGraph.loadingStateProvider));
    }
}
