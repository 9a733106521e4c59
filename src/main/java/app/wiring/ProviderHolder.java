/*
 * Keeps the money component and a memoized provider that builds one AddCardPresenter on first use.
 * getPresenter always returns that single instance. The context and app component arguments are
 * not kept.
 */
package app.wiring;

import app.addcard.AddCardPresenter;
import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import app.protocol.ProtocolCodec;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;

/**
 * The add-card component that PaymentBuilder.buildProvider makes (ButtonUi.buildProvider) below the
 * money component of the activity chain: like TaskProvider, its presenter is one AddCardPresenter
 * on the money component's MoneyApi. The module and codec are taken and not kept.
 */
public final class ProviderHolder implements PresenterProvider {
    public final AppComponent graph;
    public final ContextProvider money;
    public final Provider<AddCardPresenter> provider;

    @SuppressWarnings("unchecked")
    public ProviderHolder(AppComponent graph, AppComponent3 context, AppComponent2 appComponent,
            ContextProvider money, Object module, ProtocolCodec codec) {
        this.graph = graph;
        this.money = money;
        Provider moneyApi = money.firstProvider;
        // The MoneyApi is fetched inside the lambda, so it is resolved at the first getPresenter,
        // not at construction.
        this.provider = DoubleCheck.provider(
                (Provider<AddCardPresenter>) () -> new AddCardPresenter((MoneyApi) moneyApi.get()));
    }

    @Override
    public BasePresenter getPresenter() {
        return provider.get();
    }
}
