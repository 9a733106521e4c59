/*
 * Builds a new ValidateAddressInteractor on each get(). It reads the order id, the finishing flag,
 * the listener and the bus from their providers at that moment, not when the factory is
 * constructed, and nothing is cached between calls.
 */
package addressvalidation;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.view.bindings.ValidateAddressListener;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * Makes the validate-address screen's interactor from the order id, the finishing flag and the
 * listener the component was built with, and the app's bus. The module holds no state; kind is
 * the number the component gives it (0 for this interactor).
 */
public final class AddressValidationFactory implements Factory<ValidateAddressInteractor> {
    public final Provider<Long> orderId;

    public final Provider<Boolean> finishing;

    public final Provider<ValidateAddressListener> listener;

    public final Provider<HiveBus> bus;

    public AddressValidationFactory(ChooseAddressRouterFactory module, Provider orderId, Provider finishing,
            Provider listener, Provider bus, int kind) {
        this.orderId = orderId;
        this.finishing = finishing;
        this.listener = listener;
        this.bus = bus;
    }

    @Override
    public ValidateAddressInteractor get() {
        // Arguments go in by position: finishing becomes the interactor's isCase1. The order id
        // and the flag are unboxed for the Kotlin constructor, so a provider yielding null throws
        // a NullPointerException here.
        return new ValidateAddressInteractor(orderId.get(), finishing.get(), listener.get(), bus.get());
    }
}
