/*
 * Builds a ServiceLocator of kind 12 on each call to build and gives it a memoized presenter
 * provider. The presenter is not created at build time: the lambda runs on the provider's first
 * get, reading the money component's dispatcher provider and two app-graph providers at that
 * moment. The scope, session and home arguments are accepted and not kept.
 */
package app.wiring;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import transactions.payments.Builder;
import transactions.payments.TransactionsInteractor;

/**
 * Builder of the transactions screen's component under the session money component
 * (ViewComponent.newDispatcherFactory), the counterpart of ModuleFactory: each build makes a new
 * component whose presenter is a TransactionsInteractor on the money component's MoneyApi, the
 * remote config and the app's bus.
 */
public final class PaymentDispatcher implements Builder {
    public final AppComponent graph;

    public final ViewComponent money;

    public PaymentDispatcher(AppComponent graph, SessionComponent3 scope, ServiceComponent4 session, ComponentBuilder2 home, ViewComponent money) {
        this.graph = graph;
        this.money = money;
    }

    @Override
    public ServiceLocator build() {
        ServiceLocator component = new ServiceLocator(12);
        // DoubleCheck runs the lambda at most once per component, so repeated getPresenter calls
        // on one locator share one TransactionsInteractor. The cast requires dispatcherProvider to
        // yield a MoneyApi.
        component.provider = DoubleCheck.provider((Provider<TransactionsInteractor>) () -> new TransactionsInteractor(
                (MoneyApi) money.dispatcherProvider.get(), graph.remoteConfigProvider.get(), graph.hiveBusProvider.get()));
        return component;
    }
}
