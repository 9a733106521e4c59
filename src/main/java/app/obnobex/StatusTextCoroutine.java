/*
 * Coroutine body that shows or hides the status line of the tickets screen from a nullable String.
 * invoke casts its first argument to String, and create keeps it in text on a fresh instance. Each
 * value therefore gets its own run of invokeSuspend, which never suspends.
 */
package app.obnobex;

import binding.HitchhikeTicketsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatusTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value delivered through create; null means there is no status to show.
     */
    public Object text;
    public final HitchhikeTicketsBinding binding;

    public StatusTextCoroutine(HitchhikeTicketsBinding obnoBexBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = obnoBexBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatusTextCoroutine statusTextCoroutine = new StatusTextCoroutine(this.binding, continuation);
        statusTextCoroutine.text = obj;
        return statusTextCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusTextCoroutine statusTextCoroutine = (StatusTextCoroutine) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        statusTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.text;
        HitchhikeTicketsBinding obnoBexBinding = this.binding;
        // Non-null text makes the view visible (0 is View.VISIBLE) and sets the text; null sets 8,
        // View.GONE, so the line takes no space. Example: "abc" shows abc, and a later null
        // removes the line.
        if (str != null) {
            obnoBexBinding.statusText.setVisibility(0);
            obnoBexBinding.statusText.setText(str);
        } else {
            obnoBexBinding.statusText.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
