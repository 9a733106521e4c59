/*
 * Keeps the app graph and the money component and drops the main and home components. build
 * returns a ServiceLocator of kind 10 whose provider lazily makes one TransactionsInteractor.
 */
package app.wiring;

import app.config.RemoteConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import transactions.payments.Builder;
import transactions.payments.TransactionsInteractor;

/**
 * Builder of the transactions screen's component under the money component (ContextProvider):
 * each build makes a new component whose presenter is a TransactionsInteractor on the money
 * component's MoneyApi, the remote config and the app's bus.
 */
public final class ModuleFactory implements Builder {
    public final AppComponent graph;

    public final ContextProvider money;

    public ModuleFactory(AppComponent graph, AppComponent3 main, AppComponent2 home, ContextProvider money) {
        this.graph = graph;
        this.money = money;
    }

    @Override
    public ServiceLocator build() {
        ServiceLocator component = new ServiceLocator(10);
        // The providers are read on the first get, not at build time; firstProvider's value is
        // cast to MoneyApi, the same source HistoryOrderDetailsBuilder uses under the activity
        // chain.
        component.provider = DoubleCheck.provider((Provider<TransactionsInteractor>) () -> new TransactionsInteractor(
                (MoneyApi) money.firstProvider.get(), graph.remoteConfigProvider.get(), graph.hiveBusProvider.get()));
        return component;
    }
}
