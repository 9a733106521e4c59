/*
 * Holds one shared ChooseAddressRouterFactory, created when the class loads.
 */
package app.holders;

import app.chooseaddress.router.ChooseAddressRouterFactory;

public abstract class ServiceHolder {
    public static final ChooseAddressRouterFactory service = new ChooseAddressRouterFactory();
}
