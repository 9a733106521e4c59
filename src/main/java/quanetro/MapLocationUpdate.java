/*
 * Coroutine body that moves the driver marker. create stores the incoming GeoPoint in location on
 * a fresh copy bound to the same QuanetroHiveView. invokeSuspend passes that point to the view's
 * CommonMapView.updateDriverLocation. A null point or a null mapView skips the update, and in
 * every case it returns Unit without suspending.
 */
package quanetro;

import kotlin.Unit;

import model.GeoPoint;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

public final class MapLocationUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuanetroHiveView view;
    /**
     * Set only by create, and read once per run in invokeSuspend.
     */
    public Object location;

    public MapLocationUpdate(final QuanetroHiveView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((MapLocationUpdate)create((GeoPoint)from, (kotlin.coroutines.Continuation)to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        final MapLocationUpdate mapLocationUpdate = new MapLocationUpdate(this.view, continuation);
        mapLocationUpdate.location = from;
        return mapLocationUpdate;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        final GeoPoint location = (GeoPoint)this.location;
        if (location != null) {
            // Read into a local so the null check and the call use the same reference.
            final CommonMapView mapView = this.view.mapView;
            if (mapView != null) {
                mapView.updateDriverLocation(location);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
