/*
 * Wires the return-trip screen under AppComponent3 and AppComponent2 parents with the same
 * presenter wiring as ChatComponent, and hands children an ArgHolder ending in 1 where
 * ChatComponent passes a ComponentBuilder2 and 9.
 */
package app.wiring;

import app.wiring.ArgHolder;
import app.history.ServiceFactory;
import d8.ApiCallbackHolder;
import returntrip.ReturnTripInteractor;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;

public final class SettingsComponent implements ApiCallbackHolder {
    /**
     * Refers to this instance, passed to each ArgHolder.
     */
    public final SettingsComponent self;

    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final ArgHolder createHolder() {
        return new ArgHolder(appGraph, session, navigator, self, 1);
    }

    @Override
    public final DialogFactory createDialog() {
        // Each createDialog call makes a new ModuleBuilder, numbered 0 here.
        return new ModuleBuilder(0);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast ties this component to a factory that yields the return trip interactor (kind 1).
        return (ReturnTripInteractor) viewModelProvider.get();
    }

    public SettingsComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, ArgHolder repositoryConfig, Byte modelConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        // Throws at construction if modelConfig is null; DoubleCheck makes the interactor once, on
        // the first getPresenter call, and reuses it.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(repositoryConfig, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, 1));
    }
}
