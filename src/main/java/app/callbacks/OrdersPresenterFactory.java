/*
 * Each get() pulls a current value from every provider and passes them by position to a new
 * OrdersPresenter. Nothing is cached between calls, so two get() calls give two presenters, which
 * share only what the providers themselves return shared. The API provider is not handed on; only
 * the central login helper read from it is.
 */
package app.callbacks;

import app.config.RemoteConfig;
import app.driver.orders.DriverSettings2;
import app.driver.orders.DriverState;
import app.location.LastLocationProvider;
import app.orders.OrdersPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * The orders screen's presenter factory, as Dagger generates it: the module is taken and not
 * used, and each get() makes a new OrdersPresenter from the list mode the builder was given and the
 * app-wide services (the central login helper comes from the API provider). kind is the number
 * the components pass (2) and selects nothing else here.
 */
public final class OrdersPresenterFactory implements Factory<OrdersPresenter> {
    private final Provider<Integer> mode;
    private final Provider<DriverState> driverState;
    private final Provider<HiveBus> bus;
    private final Provider<DriverSettings2> settings;
    private final Provider<RemoteConfig> config;
    private final Provider<ApiProvider> apiProvider;
    private final Provider<LastLocationProvider> location;
    public final int kind;

    public OrdersPresenterFactory(Object module, Provider<Integer> mode, Provider<DriverState> driverState,
            Provider<HiveBus> bus, Provider<DriverSettings2> settings, Provider<RemoteConfig> config,
            Provider<ApiProvider> apiProvider, Provider<LastLocationProvider> location, int kind) {
        this.mode = mode;
        this.driverState = driverState;
        this.bus = bus;
        this.settings = settings;
        this.config = config;
        this.apiProvider = apiProvider;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public OrdersPresenter get() {
        // The arguments must stay in the OrdersPresenter constructor's order. The helper is
        // fetched on every get(), so each presenter receives whatever helper the API provider
        // holds at that moment.
        return new OrdersPresenter(mode.get(), driverState.get(), bus.get(), settings.get(), config.get(),
                apiProvider.get().getCentralLoginHelper(), location.get());
    }
}
