/*
 * Hands out argument holders for the address picker.
 */
package app.chooseaddress;

import app.wiring.ArgHolder;

/**
 * A parent component that opens the address picker: it hands out the holder that the picker's
 * arguments are staged on (ChooseAddressRouterFactory.buildRouter).
 */
public interface ChooseAddressBuilder {
    ArgHolder createHolder();

    /**
     * An alias that only forwards, so each call returns whatever createHolder makes.
     */
    default ArgHolder argHolder() {
        return createHolder();
    }
}
