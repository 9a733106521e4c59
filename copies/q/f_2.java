/*
 * Suspend lambda that runs k_2.a for request c with the int argument 0 and returns its result.
 * Labels follow the coroutine state machine: 0 means the first run and 1 means a resumption after
 * k_2.a suspended.
 */
package q;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class f_2 extends SuspendLambda implements Function2 {
    public int a;
    public final k_2 b;
    public final b0.h c;

    public f_2(b0.h h1, k_2 k_, Continuation e1) {
        super(2, e1);
        b = k_;
        c = h1;
    }

    @Override
    public final Continuation create(Object o, Continuation e1) {
        // create ignores its value argument and copies the loader and request into a fresh
        // instance.
        k_2 loader = this.b;
        return new f_2(c, loader, e1);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((f_2) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = a;
        k_2 loader = this.b;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            // The label is set before the call so a resumption lands in the label 1 branch, which
            // only rethrows a failed result and passes the value on.
            a = 1;
            o = k_2.a(loader, this.c, 0, this);
            if (o == suspended) {
                return suspended;
            }
        }
        if ((b0.i) o instanceof b0.d) {
            loader.getClass();
        }
        return o;
    }
}
