/*
 * A Dagger factory that builds a new AddressesComponent on every get(). It reads its four
 * providers at that moment, not at construction, so each call sees whatever the providers return
 * then.
 */
package app.codec;

import app.model4.GeoPoint2;
import app.prinono.AddressCallback;
import app.prinono.AddressesComponent;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;

/**
 * Makes the address search screen's presenter (an AddressesComponent) from the prinono API client,
 * the listener, the address type and the point, each read when get() runs; every call makes a new
 * one. The module is not read.
 */
public final class AddressProviderFactory implements Factory<AddressesComponent> {
    public final Object module;
    public final Provider source;
    public final Provider client;
    public final Provider listener;
    /**
     * Its value is cast to Byte, so this provider has to supply a boxed Byte; an Integer fails.
     */
    public final Provider type;

    public AddressProviderFactory(Object module, Provider source, Provider client, Provider listener, Provider type) {
        this.module = module;
        this.source = source;
        this.client = client;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public AddressesComponent get() {
        // The values go in AddressesComponent's order (client, listener, type, source), which
        // differs from this constructor's order. Each value is cast, so a provider of the wrong
        // type throws ClassCastException here.
        return new AddressesComponent((PrinonoApi) client.get(), (AddressCallback) listener.get(), (Byte) type.get(),
                (GeoPoint2) source.get());
    }
}
