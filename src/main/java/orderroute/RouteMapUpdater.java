/*
 * Coroutine body that pushes a GeoPoint to the order route map: create makes a fresh instance
 * holding the view and the location, invoke builds one per call and runs invokeSuspend at once,
 * and invokeSuspend moves the driver marker when both the point and the map view are non-null.
 */
package orderroute;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import model.GeoPoint;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView;
import ru.aldera.hivetaxidriverapp.ribs.orderroute.OrderRouteView;

public final class RouteMapUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object location;
    public final OrderRouteView orderRouteView;

    public RouteMapUpdater(OrderRouteView view, Continuation continuation) {
        super(2, continuation);
        this.orderRouteView = view;
    }

    @Override
    public final Continuation create(Object location, Continuation continuation) {
        // Each call gets its own instance, so the location of one call never leaks into another.
        RouteMapUpdater updater = new RouteMapUpdater(this.orderRouteView, continuation);
        updater.location = location;
        return updater;
    }

    @Override
    public final Object invoke(Object location, Object continuation) {
        // Arguments other than a GeoPoint and a Continuation make the casts throw
        // ClassCastException; invoke returns Unit without looking at what invokeSuspend returned.
        RouteMapUpdater updater = (RouteMapUpdater) this.create((GeoPoint) location, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any map update.
        ResultKt.throwOnFailure(result);
        GeoPoint point = (GeoPoint) this.location;
        if (point != null) {
            // mapView may still be null, and then the point is dropped without an update.
            CommonMapView mapView = this.orderRouteView.mapView;
            if (mapView != null) {
                mapView.updateDriverLocation(point);
            }
        }

        return Unit.INSTANCE;
    }
}
