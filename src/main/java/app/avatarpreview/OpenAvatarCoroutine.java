/*
 * Coroutine body that closes the avatar preview screen. invoke builds a fresh copy through create
 * and runs invokeSuspend once, straight away. The body has no suspension point and always ends
 * with Unit.
 */
package app.avatarpreview;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter;

public final class OpenAvatarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvatarPreviewPresenter presenter;

    public OpenAvatarCoroutine(AvatarPreviewPresenter avatarPreviewPresenter, Continuation continuation2) {
        super(2, continuation2);
        this.presenter = avatarPreviewPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each run gets its own instance bound to the same presenter.
        return new OpenAvatarCoroutine(this.presenter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The return value of invokeSuspend is dropped, and invoke always returns Unit.
        OpenAvatarCoroutine coroutine = (OpenAvatarCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any navigation happens.
        ResultKt.throwOnFailure(obj);
        AvatarPreviewRouter router = (AvatarPreviewRouter) this.presenter.getRouter();
        // Closes through the presenter's router, cast to AvatarPreviewRouter, so a router of
        // another type throws ClassCastException.
        Navigation.close(router, true);
        return Unit.INSTANCE;
    }
}
