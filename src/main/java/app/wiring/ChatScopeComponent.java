/*
 * Wires the withdrawal screen under the SessionComponent3, ServiceComponent4 and ComponentBuilder2
 * parents plus a ViewComponent, whose dispatcherProvider feeds both the cached WithdrawalPresenter
 * and every history component the navigator makes. The add-card and navigator builders are
 * lambdas, so each build call makes a new child.
 */
package app.wiring;

import app.transfer.ServiceFactory;
import app.protocol.ProtocolCodec;
import ui.withdrawal.WithdrawalNavigator;
import app.util2.DriverServiceModule;
import withdrawal.ui.WithdrawalPresenter;
import app.addcard.AddCardBuilder;
import app.dialog.DialogFactory;
import withdrawal.ui.WithdrawalRibComponent;
import app.presenter.BasePresenter;

public final class ChatScopeComponent implements WithdrawalRibComponent {
    /**
     * Refers to this instance; the add-card child receives it as its parent.
     */
    public final ChatScopeComponent self;

    public final AppComponent appGraph;

    public final SessionComponent3 session;

    public final ServiceComponent4 navigator;

    public final ComponentBuilder2 logger;
    public final ViewComponent chatState;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final AddCardBuilder addCardBuilder() {
        // The child gets chatState before self; the argument order must match TaskProvider's
        // constructor.
        return () -> new TaskProvider(appGraph, session, navigator, logger, chatState, self, new DriverServiceModule());
    }

    @Override
    public final BasePresenter getPresenter() {
        return (WithdrawalPresenter) viewModelProvider.get();
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(3);
    }

    @Override
    public final WithdrawalNavigator getNavigator() {
        return () -> {
            // The withdrawal history's component: a ServiceLocator of kind 14 holding one
            // WithdrawalHistoryViewModel on the money component's MoneyApi.
            ServiceLocator history = new ServiceLocator(14);
            // A new ServiceLocator and a new DoubleCheck come with each navigator build, so two
            // history screens never share a view model; the factory gets null where the
            // presenter's factory gets the repository config, and ends in 2 rather than 1.
            history.provider = dagger.internal.DoubleCheck.provider(new ServiceFactory(null, chatState.dispatcherProvider, appGraph.schedulersProvider, 2));
            return history;
        };
    }

    public ChatScopeComponent(AppComponent appGraph, SessionComponent3 ribStateComponent, ServiceComponent4 ribModelComponent, ComponentBuilder2 ribSettingsComponent, ViewComponent ribListComponent, ProtocolCodec repositoryConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = ribSettingsComponent;
        this.chatState = ribListComponent;
        // Reads dispatcherProvider from the constructor argument, the same object kept as
        // chatState.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(repositoryConfig, ribListComponent.dispatcherProvider, appGraph.schedulersProvider, 1));
    }
}
