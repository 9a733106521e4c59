package app.location;

import k1.z_2;

import m0.q_2;

/**
 * Two-argument coroutine body that starts the owner's location updates by calling p.
 */
public final class StartLocationCoroutine extends s0.i implements z0.e {
    public final PlatformLocationProvider owner;

    public StartLocationCoroutine(PlatformLocationProvider owner, q0.e continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        return new StartLocationCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartLocationCoroutine coroutine = (StartLocationCoroutine) create((z_2) obj, (q0.e) obj2);
        q_2 unit = q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 flag = r0.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed result before starting updates, so p is not called on failure.
        m2.d.r(result);
        owner.p();
        return q_2.a;
    }
}
