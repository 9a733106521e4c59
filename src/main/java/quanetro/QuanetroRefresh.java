package quanetro;

import kotlin.Unit;

import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView;

/**
 * Coroutine body that opens the order finish screen whenever a non-null value arrives.
 */
public final class QuanetroRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final QuanetroHiveView view;
    public Object payload;

    public QuanetroRefresh(final QuanetroHiveView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Object invoke(final Object from, final Object to) {
        return ((QuanetroRefresh) this.create(from, (kotlin.coroutines.Continuation) to)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object from, final kotlin.coroutines.Continuation continuation) {
        final QuanetroRefresh overlay = new QuanetroRefresh(this.view, continuation);
        overlay.payload = from;
        return overlay;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        // Only nullness matters; the payload's content is never read, so any non-null emission
        // (a validated address) opens the order finish screen when the order is ready.
        if (this.payload != null) {
            this.view.openOrderFinishIfReady();
        }
        return Unit.INSTANCE;
    }
}
