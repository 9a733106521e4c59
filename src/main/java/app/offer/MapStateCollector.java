package app.offer;

import app.launch.CoroutineLauncher;

import app.core.Unit2;
import app.ui.binding.OfferViewBinding;
import app.coroutines.Continuation2;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.util.ResultKt;

import coroutine.SuspendLambda;

import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

/**
 * Drives the map progress indicator from Boolean emissions.
 */
public final class MapStateCollector extends SuspendLambda implements Function2 {
    public boolean visible;
    public final OfferView view;

    public MapStateCollector(OfferView offerView, Continuation2 continuation2) {
        super(2, continuation2);
        this.view = offerView;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        MapStateCollector mapStateCollector = new MapStateCollector(this.view, completion);
        // The value must be a non-null Boolean; null fails on unboxing.
        mapStateCollector.visible = ((Boolean) value).booleanValue();
        return mapStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean visible = (Boolean) obj;
        MapStateCollector mapStateCollector = (MapStateCollector) create(visible, (Continuation2) continuation);
        Unit2 unit = Unit2.INSTANCE;
        mapStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.visible;
        OfferView offerView = this.view;
        // True shows the progress at once. False does not hide it here but launches
        // HideProgressCoroutine in the view's scope.
        if (z) {
            int flags = OfferView.flags;
            ((OfferViewBinding) offerView.binding).mapProgress.setVisibility(0);
        } else {
            CoroutineLauncher.launch(offerView.getScope(), null, null, new HideProgressCoroutine(offerView, (Continuation2) null), 3);
        }
        return Unit2.INSTANCE;
    }
}
