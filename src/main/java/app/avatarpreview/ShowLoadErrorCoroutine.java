/*
 * Coroutine body that shows the load_data_error message. invoke builds a fresh copy through create
 * and runs invokeSuspend once, straight away. The body has no suspension point and always ends
 * with Unit.
 */
package app.avatarpreview;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.dialogs.DialogFactory;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter;

public final class ShowLoadErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvatarPreviewPresenter presenter;

    public ShowLoadErrorCoroutine(AvatarPreviewPresenter avatarPreviewPresenter, Continuation continuation2) {
        super(2, continuation2);
        this.presenter = avatarPreviewPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each run gets its own instance bound to the same presenter.
        return new ShowLoadErrorCoroutine(this.presenter, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped, and invoke always returns Unit.
        ShowLoadErrorCoroutine coroutine = (ShowLoadErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result, so no dialog appears.
        ResultKt.throwOnFailure(obj);
        AvatarPreviewRouter router = (AvatarPreviewRouter) this.presenter.getRouter();
        // The dialog goes through the shared Navigation.instance rather than the presenter's
        // router, with the string resource id and 0 as arguments.
        DialogFactory.showMessage(Navigation.instance, R.string.load_data_error, 0);
        return Unit.INSTANCE;
    }
}
