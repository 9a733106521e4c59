/*
 * Wires a screen whose presenter is a ReturnTripInteractor, made once from the repository config
 * and a Byte config plus two app graph providers, and gives children an ArgHolder on the same
 * parents.
 */
package app.wiring;

import app.wiring.ArgHolder;
import app.history.ServiceFactory;
import d8.ApiCallbackHolder;
import returntrip.ReturnTripInteractor;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;

public final class ChatComponent implements ApiCallbackHolder {
    /**
     * Points at this instance so children built here get the component itself as their parent.
     */
    public final ChatComponent self;

    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    public final ComponentBuilder2 logger;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final ArgHolder createHolder() {
        return new ArgHolder(appGraph, session, navigator, logger, self, 9);
    }

    @Override
    public final BasePresenter getPresenter() {
        // The cast requires the factory to yield the return trip interactor (kind 1).
        return (ReturnTripInteractor) viewModelProvider.get();
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(23);
    }

    public ChatComponent(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ComponentBuilder2 ribSettingsComponent, ArgHolder repositoryConfig, Byte modelConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = ribSettingsComponent;
        // DoubleCheck builds the interactor on the first getPresenter call and returns that same
        // one after; InstanceFactory.create throws here, at construction, if modelConfig is null.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(repositoryConfig, (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(modelConfig), appGraph.driverStateProvider, appGraph.hiveBusProvider, 1));
    }
}
