/*
 * Suspend lambda that starts g_2 as a separate job in its own receiver scope, using the context
 * m.a.d_3, and then waits for that job's result. Between starting the job and waiting on it, it
 * calls f0.g_2.c(...).a() on the target's b_3, but only when the request's target is a d0.a_2.
 */
package q;

import k1.c0_2;
import k1.m0_2;
import k1.n1_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import p1.m;

public final class h extends SuspendLambda implements Function2 {
    public int a;
    public Object b;
    public final b0.h c;
    public final k_2 d_3;

    public h(b0.h h1, k_2 k_, Continuation e1) {
        super(2, e1);
        c = h1;
        d_3 = k_;
    }

    @Override
    public final Continuation create(Object b1, Continuation e1) {
        h h1 = new h(c, d_3, e1);
        // The receiver scope is kept in b because invokeSuspend casts it back to CoroutineScope to
        // start the job.
        h1.b = b1;
        return h1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((h) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = a;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(o);
            return o;
        }
        ResultKt.throwOnFailure(o);
        CoroutineScope scope = (CoroutineScope) b;
        r1.e dispatcher = m0_2.a;
        b0.h request = this.c;
        n1_2 job = c0_2.c(scope, m.a.d_3, new g_2(request, d_3, null), 2);
        d0.b target = request.c;
        if (target instanceof d0.a_2) {
            f0.g_2.c(((d0.a_2) target).b_3).a();
        }
        a = 1;
        // If the job has not finished, the lambda suspends here with label 1, and the resumption
        // returns the job's value unchanged.
        Object value = job.v(this);
        if (value == suspended) {
            return suspended;
        }
        return value;
    }
}
