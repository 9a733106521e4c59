/*
 * Coroutine body that closes the avatar preview and then asks the home router to open the camera
 * photo screen. invoke builds a fresh copy through create and runs invokeSuspend once, straight
 * away. The body has no suspension point and always ends with Unit.
 */
package app.avatarpreview;

import kotlin.coroutines.Continuation;
import app.driver.HomeInteractor;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter;
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter;

public final class OpenHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvatarPreviewPresenter presenter;

    public OpenHomeCoroutine(AvatarPreviewPresenter avatarPreviewPresenter, Continuation continuation2) {
        super(2, continuation2);
        this.presenter = avatarPreviewPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each run gets its own instance bound to the same presenter.
        return new OpenHomeCoroutine(this.presenter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped, and invoke always returns Unit.
        OpenHomeCoroutine coroutine = (OpenHomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so neither navigation step runs.
        ResultKt.throwOnFailure(obj);
        AvatarPreviewPresenter avatarPreviewPresenter = this.presenter;
        AvatarPreviewRouter router = (AvatarPreviewRouter) avatarPreviewPresenter.getRouter();
        // The preview closes before openCameraPhoto runs. That call reaches the home router
        // through the presenter's repository, so a repository that is not a HomeInteractor throws
        // ClassCastException after the close.
        Navigation.close(router, true);
        ((HomeRouter) ((HomeInteractor) avatarPreviewPresenter.repository).getRouter()).openCameraPhoto();
        return Unit.INSTANCE;
    }
}
