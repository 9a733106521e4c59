/*
 * Re-enables the offer screen's accept button and decline icon when a non-null value arrives.
 * invoke stores the value in a fresh copy through create and runs invokeSuspend directly, so the
 * body never suspends. A null value changes nothing: this job never disables the two controls, so
 * once enabled they stay enabled as far as it is concerned.
 */
package app.offer;

import kotlin.Unit;
import app.ui.binding.OfferViewBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferView;

public final class SheetStateCollectorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final OfferView view;

    public SheetStateCollectorJob(OfferView offerView, Continuation continuation2) {
        super(2, continuation2);
        this.view = offerView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SheetStateCollectorJob sheetStateCollectorJob = new SheetStateCollectorJob(this.view, completion);
        sheetStateCollectorJob.value = value;
        return sheetStateCollectorJob;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SheetStateCollectorJob sheetStateCollectorJob = (SheetStateCollectorJob) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sheetStateCollectorJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only nullness matters here; the value's type and content are never read.
        if (this.value != null) {
            int flags = OfferView.flags;
            BaseFrameLayout baseFrameLayout = this.view;
            ((OfferViewBinding) baseFrameLayout.binding).btnOfferAccept.setEnabled(true);
            ((OfferViewBinding) baseFrameLayout.binding).ivOfferDecline.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
