/*
 * Chained builder that takes a listener, a priority byte and a source point, then builds a service
 * provider.
 */
package app.prinono;

import app.model4.GeoPoint2;
import app.wiring.ServiceProvider;

public interface RequestBuilder {
    ServiceProvider build();

    RequestBuilder setListener(AddressCallback addressCallback);

    RequestBuilder setPriority(byte b);

    RequestBuilder setSource(GeoPoint2 geoPoint2);
}
