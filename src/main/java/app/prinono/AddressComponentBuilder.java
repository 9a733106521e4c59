/*
 * Joins two naming schemes: the RequestBuilder setters that routers call are default methods that
 * forward to setSource, setFlag and setTag, which an implementation supplies.
 */
package app.prinono;

import app.model4.GeoPoint2;

/**
 * The address search screen's builder as the hitchhike tickets components' builders declare it
 * (ChainBuilder, RequestBuilder2): the listener, the address type and the point are set, then each
 * build makes a new component. The RequestBuilder names that the routers call lead to these.
 */
public interface AddressComponentBuilder extends RequestBuilder {
    AddressComponentBuilder setSource(AddressCallback source);

    AddressComponentBuilder setFlag(byte flag);

    AddressComponentBuilder setTag(GeoPoint2 tag);

    @Override
    default AddressComponentBuilder setListener(AddressCallback addressCallback) {
        return setSource(addressCallback);
    }

    @Override
    default AddressComponentBuilder setPriority(byte b) {
        return setFlag(b);
    }

    /**
     * This setSource is picked by its parameter type: a GeoPoint2 goes to setTag, an
     * AddressCallback to the abstract setSource.
     */
    @Override
    default AddressComponentBuilder setSource(GeoPoint2 geoPoint2) {
        return setTag(geoPoint2);
    }
}
