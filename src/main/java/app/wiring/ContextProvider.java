/*
 * Builds the money screen's component under the app component, AppComponent3 and AppComponent2.
 * The constructor chains two memoized providers. A ServiceFactory over the codec, API provider and
 * config store feeds a PresenterFactory, which also takes the tracker and event bus, so the
 * MoneyPresenter and the object it depends on are each created once per instance. Builder getters
 * hand back new BuilderHub or ModuleFactory objects that carry all three parents and this
 * component. The HistoryDependencies getters forward to those same builder methods.
 */
package app.wiring;

import app.di.services.ServiceFactory;
import app.history.HistoryComponentFactory;
import app.money.ui.MoneyPresenter;
import app.money.ui.MoneyViewBuilder;
import app.money.ui.HistoryDependencies;
import app.money.ui.PresenterFactory;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import transactions.payments.Builder;
import app.ui.click.QiwiPhoneBuilder;
import app.presenter.BasePresenter;
import withdrawal.ui.WithdrawalBuilderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ContextProvider implements MoneyViewBuilder, HistoryDependencies {
    public final AppComponent graph;
    public final Provider secondProvider;
    public final ContextProvider self = this;
    public final AppComponent3 module;
    public final AppComponent2 cacheProvider;
    public final Provider firstProvider;

    public ContextProvider(AppComponent appComponent, AppComponent3 appComponent3, AppComponent2 appComponent2, ProtocolCodec configHolder) {
        this.graph = appComponent;
        this.module = appComponent3;
        this.cacheProvider = appComponent2;
        // Must be assigned before secondProvider, which takes it as an argument. Both providers
        // use the same configHolder codec.
        this.firstProvider = DoubleCheck.provider(new ServiceFactory(configHolder, appComponent.apiProvider, appComponent.configStore, 6));
        // Both providers are memoized, so there is one presenter, and it is built on the one
        // object firstProvider supplies.
        this.secondProvider = DoubleCheck.provider(new PresenterFactory(configHolder, this.firstProvider, appComponent.tracker, appComponent.hiveBus, 0));
    }

    @Override
    public BasePresenter getPresenter() {
        return (MoneyPresenter) secondProvider.get();
    }

    @Override
    public HistoryComponentFactory createHistoryComponent() {
        // BuilderHub serves several builder interfaces. Each call makes a new hub and picks one
        // view of it through an as... method. createWithdrawal returns the hub itself.
        return new BuilderHub(
            graph,
            module,
            cacheProvider,
            this.self
        ).asHistoryComponentFactory();
    }

    @Override
    public QiwiPhoneBuilder getHistoryView() {
        return new BuilderHub(
            graph,
            module,
            cacheProvider,
            this.self
        ).asQiwiPhoneBuilder();
    }

    @Override
    public MoneyComponentBuilder createMoneyBuilder() {
        return new BuilderHub(
            graph,
            module,
            cacheProvider,
            this.self
        ).asMoneyComponentBuilder();
    }

    @Override
    public ProtocolCodec createCodec() {
        // A new codec with 19 is made each call, so getRepository also returns a different codec
        // object every time.
        return new ProtocolCodec(19);
    }

    @Override
    public WithdrawalBuilderFactory createWithdrawal() {
        return new BuilderHub(
            graph,
            module,
            cacheProvider,
            this.self
        );
    }

    @Override
    public Builder getViewModel() {
        return new ModuleFactory(
            graph,
            module,
            cacheProvider,
            this.self
        );
    }

    // The builders under the names the money screen reads them by (HistoryDependencies).
    @Override
    public HistoryComponentFactory getComponent() {
        // Each forwarding call still makes a new hub, so repeated calls do not share builders.
        return createHistoryComponent();
    }

    @Override
    public MoneyComponentBuilder getPreferences() {
        return createMoneyBuilder();
    }

    @Override
    public ProtocolCodec getRepository() {
        return createCodec();
    }

    @Override
    public WithdrawalBuilderFactory getResources() {
        return createWithdrawal();
    }
}
