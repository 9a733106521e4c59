/*
 * Supplies OfferPresenter instances for dependency injection by holding eight providers and
 * resolving each one at every get call. The order id, driver state, settings, location, config,
 * sound manager and bus go to the constructor directly. The API provider contributes only the
 * result of its getCentralLoginHelper.
 */
package callbacks;

import app.config.RemoteConfig;
import app.driver.orders.DriverSettings2;
import app.driver.orders.DriverState;
import app.location.LastLocationProvider;
import app.offer.OfferPresenter;
import app.sound.SoundManager;
import app.util2.DriverServiceModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * Dagger factory of the order offer screen's presenter (SessionComponent2). Each get builds a new
 * OfferPresenter from the current values of its providers.
 */
public final class OfferPresenterFactory implements Factory<OfferPresenter> {
  /**
   * Provider of the order id as a boxed Long. Its value is read at each get, not at construction.
   */
  private final Provider<Long> orderIdProvider;

  private final Provider<DriverState> driverStateProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<DriverSettings2> driverSettingsProvider;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<LastLocationProvider> locationProvider;

  private final Provider<HiveBus> busProvider;

  /** The module carries no state and is not kept. */
  public OfferPresenterFactory(DriverServiceModule module, Provider<Long> orderIdProvider,
      Provider<DriverState> driverStateProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<DriverSettings2> driverSettingsProvider, Provider<ApiProvider> apiProvider,
      Provider<SoundManager> soundManagerProvider, Provider<LastLocationProvider> locationProvider,
      Provider<HiveBus> busProvider) {
    this.orderIdProvider = orderIdProvider;
    this.driverStateProvider = driverStateProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.driverSettingsProvider = driverSettingsProvider;
    this.apiProvider = apiProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.locationProvider = locationProvider;
    this.busProvider = busProvider;
  }

  @Override
  public OfferPresenter get() {
    // Arguments follow OfferPresenter's parameter order, not the field order: settings and
    // location come before the remote config. Only the getCentralLoginHelper result of the
    // resolved ApiProvider reaches the presenter.
    return new OfferPresenter(orderIdProvider.get(), driverStateProvider.get(),
        driverSettingsProvider.get(), locationProvider.get(), remoteConfigProvider.get(),
        soundManagerProvider.get(), apiProvider.get().getCentralLoginHelper(), busProvider.get());
  }
}
