/*
 * Coroutine body run for each Boolean emitted, which sets the exempt button's enabled state and
 * background from that value. create stores the value in a fresh instance with the same view, and
 * invoke runs that instance at once.
 */
package app.quanetro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView;

public final class QuanetroTariffCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuanetroView view;
    public Object enabled;

    public QuanetroTariffCollector(QuanetroView view, Continuation completion) {
        super(2, completion);
        this.view = view;
    }

    @Override
    public final Continuation create(Object enabled, Continuation completion) {
        QuanetroTariffCollector quanetroTariffCollector = new QuanetroTariffCollector(this.view, completion);
        quanetroTariffCollector.enabled = enabled;
        return quanetroTariffCollector;
    }

    @Override
    public final Object invoke(Object transformPlus, Object completion) {
        // The cast makes any non-Boolean value fail here, before any view change.
        return ((QuanetroTariffCollector) create((Boolean) transformPlus, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Boolean enabled = (Boolean) this.enabled;
        QuanetroView view = this.view;

        // There are three states: null disables the button with the plain background, true enables
        // it with the blue background, and false enables it with the plain background.
        if (enabled == null) {
            view.getButtonExempt().setBackgroundResource(R.drawable.tt_bg_button_heder);
            view.getButtonExempt().setEnabled(false);
        } else {
            view.getButtonExempt().setEnabled(true);

            // The null case is handled above, so unboxing enabled here cannot throw.
            if (enabled) {
                view.getButtonExempt().setBackgroundResource(R.drawable.tt_bg_button_heder_blue);
            } else {
                view.getButtonExempt().setBackgroundResource(R.drawable.tt_bg_button_heder);
            }
        }

        return Unit.INSTANCE;
    }
}
