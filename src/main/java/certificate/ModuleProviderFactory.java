/*
 * Dagger factory shared by several screens' modules; kind picks which presenter constructor gets
 * the single provider's value. The value is cast to that constructor's parameter type, so the
 * provider must match kind (DriverState for 0, AppVersionProvider for 5, HiveBus otherwise). If it
 * does not, get throws ClassCastException.
 */
package certificate;

import app.about.AboutPresenter;
import app.config.AppVersionProvider;
import app.driver.orders.DriverState;

import caroptions.CarOptionsViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import notice.MessageItem;

import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * Makes the presenter of a screen whose presenter takes one graph binding, chosen by kind: 0 the
 * certificate screen's (from the driver state), 5 the about screen's (from the app version), any
 * other the car options screen's (from the bus). The module is not used. Each get makes a new one.
 */
public final class ModuleProviderFactory implements Factory<Object> {
    public final Object module;
    public final Provider provider;
    public final int kind;

    public ModuleProviderFactory(Object module, Provider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // provider.get runs on every call, before the presenter is constructed.
        switch (kind) {
            case 0:
                return new MessageItem((DriverState) provider.get());
            case 5:
                return new AboutPresenter((AppVersionProvider) provider.get());
            // Every kind other than 0 and 5 ends here, so an unknown kind yields a car options
            // view model, not an error.
            default:
                return new CarOptionsViewModel((HiveBus) provider.get());
        }
    }
}
