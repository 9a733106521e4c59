/*
 * Suspend lambda that runs k_2.a for request c with the int argument 1, the counterpart of the 0
 * passed by f_2; h launches it in a separate job.
 */
package q;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class g_2 extends SuspendLambda implements Function2 {
    public int a;
    public final k_2 b;
    public final b0.h c;

    public g_2(b0.h h1, k_2 k_, Continuation e1) {
        super(2, e1);
        b = k_;
        c = h1;
    }

    @Override
    public final Continuation create(Object o, Continuation e1) {
        k_2 loader = this.b;
        return new g_2(c, loader, e1);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((g_2) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = a;
        // Label 1 is a resumption after k_2.a suspended: a failed result is rethrown, otherwise
        // the value is returned as the lambda's result.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(o);
            return o;
        }
        ResultKt.throwOnFailure(o);
        // Setting the label before the call is what routes the resumption into that branch.
        a = 1;
        b0.h request = this.c;
        Object value = k_2.a(b, request, 1, this);
        if (value == suspended) {
            return suspended;
        }
        return value;
    }
}
