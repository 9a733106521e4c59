package app.quanetro;

import ride.model.SignalStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView;

/**
 * Coroutine body run for each SignalStatus value; create makes a fresh instance for the same
 * view and stores the value in state.
 */
public final class QuanetroBonusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuanetroView view;
    public Object state;

    public QuanetroBonusCollector(QuanetroView quanetroView, Continuation continuation) {
        super(2, continuation);
        this.view = quanetroView;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        QuanetroBonusCollector quanetroBonusCollector = new QuanetroBonusCollector(this.view, completion);
        quanetroBonusCollector.state = state;
        return quanetroBonusCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // invoke always builds a new instance, so state from one value never carries into the next
        // call.
        return ((QuanetroBonusCollector) create((SignalStatus) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure($result);
        // Anything other than a SignalStatus (QuanetroInteractor.connectionState) fails this cast.
        SignalStatus gpsNetworkStatus = (SignalStatus) state;
        QuanetroView view = this.view;
        // every handled state hides the indicator; states 1 and 3 show it again in mode 0 or 1
        switch (gpsNetworkStatus.ordinal()) {
            case 0:
                view.getGpsIndicator().hide();
                break;
            case 1:
                view.getGpsIndicator().hide();
                view.getGpsIndicator().show((byte) 0);
                break;
            case 2:
                view.getGpsIndicator().hide();
                break;
            case 3:
                view.getGpsIndicator().hide();
                view.getGpsIndicator().show((byte) 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
