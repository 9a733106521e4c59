/*
 * Wires the withdrawal screen under AppComponent3 and AppComponent2 parents plus a
 * ContextProvider, the type RootComponent.buildMoney creates, whose firstProvider feeds both the
 * cached WithdrawalPresenter and each history component the navigator makes. The add-card and
 * navigator builders are lambdas, so each build makes a new child.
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

public final class SearchComponent implements WithdrawalRibComponent {
    public final SearchComponent self;

    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;

    public final ContextProvider logger;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final AddCardBuilder addCardBuilder() {
        // Takes six arguments, with logger before self, one fewer than ChatScopeComponent's
        // TaskProvider call.
        return () -> new TaskProvider(appGraph, session, navigator, logger, self, new DriverServiceModule());
    }

    @Override
    public final BasePresenter getPresenter() {
        return (WithdrawalPresenter) viewModelProvider.get();
    }

    @Override
    public final DialogFactory createDialog() {
        return new ModuleBuilder(4);
    }

    @Override
    public final WithdrawalNavigator getNavigator() {
        return () -> {
            // The withdrawal history's component: a ServiceLocator of kind 14 holding one
            // WithdrawalHistoryViewModel on the money component's MoneyApi.
            ServiceLocator history = new ServiceLocator(14);
            // Each navigator build makes a new ServiceLocator and DoubleCheck, so history view
            // models are not shared; null stands where the presenter's factory gets
            // repositoryConfig.
            history.provider = dagger.internal.DoubleCheck.provider(new ServiceFactory(null, logger.firstProvider, appGraph.schedulersProvider, 2));
            return history;
        };
    }

    public SearchComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, ContextProvider componentBuilder, ProtocolCodec repositoryConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = componentBuilder;
        // Reads firstProvider from the constructor argument, the same object kept as logger.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(repositoryConfig, componentBuilder.firstProvider, appGraph.schedulersProvider, 1));
    }
}
