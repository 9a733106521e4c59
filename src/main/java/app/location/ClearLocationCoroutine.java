package app.location;

import k1.z_2;

import m0.q_2;

/**
 * Two-argument coroutine body that delivers a null location to the owner, clearing any pending
 * result.
 */
public final class ClearLocationCoroutine extends s0.i implements z0.e {
    public final LastLocationProvider owner;

    public ClearLocationCoroutine(LastLocationProvider owner, q0.e continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final q0.e create(Object obj, q0.e continuation) {
        return new ClearLocationCoroutine(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearLocationCoroutine coroutine = (ClearLocationCoroutine) create((z_2) obj, (q0.e) obj2);
        q_2 unit = q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r0.a_2 flag = r0.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before the null location is delivered.
        m2.d.r(result);
        owner.deliverLocation(null);
        return q_2.a;
    }
}
