/*
 * A Dagger factory that builds a new TransactionsInteractor on each get, taking the money API,
 * remote config and bus from their providers at that moment.
 */
package app.transfer;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.config.RemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;
import transactions.payments.TransactionsInteractor;

/**
 * Makes the payments (transactions) screen's presenter for the session money component
 * (HandlerFactory.build) from the money component's MoneyApi, the remote config and the bus. The
 * module is not read.
 */
public final class TransferProvider implements Factory<TransactionsInteractor> {
    private final Provider moneyApi;
    private final Provider config;
    private final Provider bus;

    /**
     * The module parameter is not stored, so only the three providers matter.
     */
    public TransferProvider(ChooseAddressRouterFactory module, Provider moneyApi, Provider config, Provider bus) {
        this.moneyApi = moneyApi;
        this.config = config;
        this.bus = bus;
    }

    @Override
    public TransactionsInteractor get() {
        // The providers are raw, so each result is cast. A provider of the wrong type fails here
        // with a ClassCastException, not at construction.
        return new TransactionsInteractor((MoneyApi) moneyApi.get(), (RemoteConfig) config.get(), (HiveBus) bus.get());
    }
}
