/*
 * Suspend lambda that builds a w.j_2 chain from the loader's list c.f and runs it for request b,
 * returning the chain's result. The size d_3, the listener e and a flag for whether a bitmap was
 * supplied go into the chain; the bitmap itself is not passed.
 */
package q;

import android.graphics.Bitmap;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class j_2 extends SuspendLambda implements Function2 {
    public int a;
    public final b0.h b;
    public final k_2 c;
    public final c0.f_2 d_3;
    public final c_2 e;
    public final Bitmap f;

    public j_2(b0.h h1, k_2 k_, c0.f_2 f_, c_2 c_, Bitmap bitmap, Continuation e1) {
        super(2, e1);
        b = h1;
        c = k_;
        d_3 = f_;
        e = c_;
        f = bitmap;
    }

    @Override
    public final Continuation create(Object o, Continuation e1) {
        // create ignores its value and copies every captured field into a fresh instance.
        c_2 listener = e;
        Bitmap bitmap = f;
        return new j_2(b, c, d_3, listener, bitmap, e1);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((j_2) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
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
        ArrayList interceptors = c.f;
        boolean hasBitmap = f != null;
        b0.h request = this.b;
        c_2 listener = e;
        c0.f_2 size = this.d_3;
        // The request is passed in two argument positions and index 0 is given, so the chain
        // begins at position 0 of the list.
        w.j_2 chain = new w.j_2(request, interceptors, 0, request, size, listener, hasBitmap);
        a = 1;
        // A suspension here leaves label 1, so the resumption returns the chain's value directly.
        Object value = chain.b(request, this);
        if (value == suspended) {
            return suspended;
        }
        return value;
    }
}
