package app.location;

import android.location.Location;

import k1.z_2;

import m0.q_2;

/**
 * Coroutine body that stores a received location and then stops the active provider, so one fix
 * ends tracking.
 */
public final class LocationUpdateCoroutine extends s0.i implements z0.e {
    public final LastLocationProvider owner;
    public final Location location;

    public LocationUpdateCoroutine(Location location, LastLocationProvider owner, q0.e continuation) {
        super(2, continuation);
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        LastLocationProvider owner = this.owner;
        return new LocationUpdateCoroutine(this.location, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationUpdateCoroutine coroutine = (LocationUpdateCoroutine) create((z_2) obj, (q0.e) obj2);
        q_2 unit = q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 flag = r0.a_2.COROUTINE_SUSPENDED;
        m2.d.r(result);
        LastLocationProvider owner = this.owner;
        // The location is stored before the provider is stopped, so any reader woken by the stop
        // already sees it.
        owner.lastLocation.set(location);
        PlatformLocationProvider provider = owner.activeProvider;
        if (provider != null) {
            provider.q();
        }

        // Cleared even when it was already null, so a later start creates a new provider and never
        // reuses a stopped one.
        owner.activeProvider = null;
        return q_2.a;
    }
}
