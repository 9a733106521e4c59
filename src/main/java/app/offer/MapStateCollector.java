/*
 * Toggles the offer screen's progress overlay from a stream of Boolean values. invoke stores the
 * value through create and runs invokeSuspend at once. true makes flOfferProgress visible within
 * this call. false launches a separate coroutine in the view's scope that runs hideProgress, so
 * the hiding runs as its own job and not inside this call.
 */
package app.offer;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import app.ui.binding.OfferViewBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

public final class MapStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final OfferView view;

    public MapStateCollector(OfferView offerView, Continuation continuation2) {
        super(2, continuation2);
        this.view = offerView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MapStateCollector mapStateCollector = new MapStateCollector(this.view, completion);
        // The value must be a non-null Boolean; null fails the unboxing with NullPointerException.
        mapStateCollector.visible = ((Boolean) value).booleanValue();
        return mapStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean visible = (Boolean) obj;
        MapStateCollector mapStateCollector = (MapStateCollector) create(visible, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mapStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.visible;
        OfferView offerView = this.view;
        if (z) {
            int flags = OfferView.flags;
            ((OfferViewBinding) offerView.binding).flOfferProgress.setVisibility(0);
        } else {
            BuildersKt.launch(offerView.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideProgressCoroutineKt.hideProgress(offerView, (Continuation) continuation));
        }
        return Unit.INSTANCE;
    }
}
