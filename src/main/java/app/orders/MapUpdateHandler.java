package app.orders;

import app.model4.GeoPoint2;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;

/**
 * Passes each new map point to the map listener.
 */
public final class MapUpdateHandler extends s0.i implements z0.e {
    public Object event;
    public final CommonMapView mapView;

    public MapUpdateHandler(CommonMapView commonMapView, q0.e continuation) {
        super(2, continuation);
        this.mapView = commonMapView;
    }

    @Override
    public final q0.e create(Object value, q0.e continuation) {
        MapUpdateHandler mapUpdateHandler = new MapUpdateHandler(this.mapView, continuation);
        mapUpdateHandler.event = value;
        return mapUpdateHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MapUpdateHandler handler = (MapUpdateHandler) create((GeoPoint2) value, (q0.e) continuation);
        m0.q_2 unit = m0.q_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 coroutineSingletons = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        GeoPoint2 geoPoint2 = (GeoPoint2) this.event;
        // Null points are skipped.
        if (geoPoint2 != null) {
            this.mapView.mapListener(geoPoint2);
        }
        return m0.q_2.a;
    }
}
