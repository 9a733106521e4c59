/*
 * create stores each emitted GeoPoint in the event field of a new instance, and invokeSuspend
 * reads it back; the map view is captured once and shared by every instance. invoke runs the body
 * at once and returns Unit.
 */
package app.orders;

import model.GeoPoint;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;

/**
 * Passes each new driver location to the map, which moves the driver marker.
 */
public final class MapUpdateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final CommonMapView mapView;

    public MapUpdateHandler(CommonMapView commonMapView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mapView = commonMapView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        MapUpdateHandler mapUpdateHandler = new MapUpdateHandler(this.mapView, continuation);
        mapUpdateHandler.event = value;
        return mapUpdateHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        MapUpdateHandler handler = (MapUpdateHandler) create((GeoPoint) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        GeoPoint geoPoint2 = (GeoPoint) this.event;
        // Null locations are skipped, so the marker stays at the last point that was passed on.
        if (geoPoint2 != null) {
            this.mapView.updateDriverLocation(geoPoint2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
