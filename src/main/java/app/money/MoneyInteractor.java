/*
 * Presenter for the money screen. It keeps the driver id, the money REST API and the remote
 * config, and holds a state flow that starts out empty.
 */
package app.money;

import app.presenter.BasePresenter;

import app.common.RibInteractor;

import app.config.RemoteConfig;

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;

public final class MoneyInteractor extends BasePresenter implements RibInteractor {
    public final MoneyApi api;
    public final long driverId;
    public final kotlinx.coroutines.flow.MutableStateFlow state;
    public final RemoteConfig store;

    public MoneyInteractor(long driverId, MoneyApi api, RemoteConfig store) {
        super();
        this.driverId = driverId;
        this.api = api;
        this.store = store;
        // The flow starts with null. Anything collecting it must handle null until a value is set.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }
}
