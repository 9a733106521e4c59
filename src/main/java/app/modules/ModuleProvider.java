/*
 * Ignores both constructor arguments. Each get builds a new interactor with no arguments, so no
 * instance is cached or shared between calls.
 */
package app.modules;

import app.ui.click.QiwiPhoneInteractor;
import app.util2.DriverServiceModule;
import dagger.internal.Factory;

/**
 * Makes the QIWI phone screen's interactor for its component (ServiceProvider2, ScopedProvider).
 * The module holds no state; kind is the number the component gives it (4 for this interactor).
 */
public final class ModuleProvider implements Factory<QiwiPhoneInteractor> {
    public ModuleProvider(DriverServiceModule module, int kind) {
    }

    @Override
    public QiwiPhoneInteractor get() {
        return new QiwiPhoneInteractor();
    }
}
