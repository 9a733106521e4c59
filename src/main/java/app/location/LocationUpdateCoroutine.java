/*
 * Coroutine body that records a received location on the owner and then shuts down the owner's
 * fused provider, without suspending. create binds the same location and owner into a new instance
 * for each launch, and invoke runs that instance at once and returns Unit.
 */
package app.location;

import android.location.Location;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class LocationUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LastLocationProvider owner;
    public final Location location;

    public LocationUpdateCoroutine(Location location, LastLocationProvider owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LastLocationProvider owner = this.owner;
        return new LocationUpdateCoroutine(this.location, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationUpdateCoroutine coroutine = (LocationUpdateCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons flag = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown before the owner is touched.
        kotlin.ResultKt.throwOnFailure(result);
        LastLocationProvider owner = this.owner;
        // The location is stored before the provider is stopped, so it is already set when updates
        // end.
        owner.previousLocation.set(location);
        PlatformLocationProvider provider = owner.fusedProvider;
        if (provider != null) {
            provider.stop();
        }

        // Cleared even when it was already null, so fusedProvider is null after every run.
        owner.fusedProvider = null;
        return Unit.INSTANCE;
    }
}
