package app.offer;

import app.core.Unit2;
import app.ui.binding.OfferViewBinding;
import app.coroutines.Continuation2;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.util.ResultKt;

import coroutine.SuspendLambda;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

/**
 * Runs once per emitted value. A non-null value re-enables both offer buttons.
 */
public final class SheetStateCollectorJob extends SuspendLambda implements Function2 {
    public Object value;
    public final OfferView view;

    public SheetStateCollectorJob(OfferView offerView, Continuation2 continuation2) {
        super(2, continuation2);
        this.view = offerView;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        SheetStateCollectorJob sheetStateCollectorJob = new SheetStateCollectorJob(this.view, completion);
        sheetStateCollectorJob.value = value;
        return sheetStateCollectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SheetStateCollectorJob sheetStateCollectorJob = (SheetStateCollectorJob) create(obj, (Continuation2) continuation);
        Unit2 unit = Unit2.INSTANCE;
        // The body never suspends, so each emission finishes before invoke returns Unit.
        sheetStateCollectorJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null value leaves the button states unchanged.
        if (this.value != null) {
            int flags = OfferView.flags;
            BaseFrameLayout baseFrameLayout = this.view;
            ((OfferViewBinding) baseFrameLayout.binding).primaryButton.setEnabled(true);
            ((OfferViewBinding) baseFrameLayout.binding).secondaryButton.setEnabled(true);
        }
        return Unit2.INSTANCE;
    }
}
