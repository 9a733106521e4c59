package app.wiring;

import app.transfer.ServiceFactory;
import app.protocol.ProtocolCodec;
import withdrawal.ui.WithdrawalListener;
import withdrawal.ui.WithdrawalPresenter;
import app.map.WithdrawalRibComponentBuilder;
import app.addcard.AddCardBuilder;
import app.dialog.DialogFactory;
import withdrawal.ui.WithdrawalRibComponent;
import app.presenter.BasePresenter;

/**
 * The withdrawal presenter draws its state from the MoneyComponent passed in, so this component
 * must be built under that parent.
 */
public final class SearchComponent implements WithdrawalListener {
    public final SearchComponent self;

    public final AppComponent appGraph;

    public final AppComponent3 session;

    public final AppComponent2 navigator;

    public final MoneyComponent logger;
    public final dagger.internal.Provider viewModelProvider;

    @Override
    public final AddCardBuilder addCardBuilder() {
        return new WithdrawalRibComponentBuilder(appGraph, session, navigator, logger, self, 4);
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
    public final WithdrawalRibComponent getNavigator() {
        // Returns a new child on each call; children are not cached.
        return new WithdrawalRibComponentAlt(appGraph, session, navigator, logger, self);
    }

    public SearchComponent(AppComponent appGraph, AppComponent3 ribStateComponent, AppComponent2 ribModelComponent, MoneyComponent componentBuilder, ProtocolCodec repositoryConfig) {
        this.self = this;
        this.appGraph = appGraph;
        this.session = ribStateComponent;
        this.navigator = ribModelComponent;
        this.logger = componentBuilder;
        // The state provider is read from componentBuilder at construction, so a MoneyComponent
        // built later is not seen by this presenter.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(repositoryConfig, componentBuilder.moneyStateProvider, appGraph.schedulersProvider, 1));
    }
}
