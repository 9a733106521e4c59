/*
 * Dispatches a debounced click to one of four views by variant, casting the shared Object target
 * to the type that variant expects.
 */
package app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.freerideoptions.FreeRideOptionsView;
import ru.aldera.hivetaxidriverapp.ribs.freeridetariffs.FreeRideTariffsView;
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillView;
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;

/**
 * The debounced click listener that several Butterknife bindings share; the variant names the
 * target's @OnClick method.
 */
public final class ActionClickListener2 extends DebouncingOnClickListener {
    // 0: tariffs next, 2: qiwi send, 4: registration back, 7: options next
    public final int variant;
    public final Object target;

    /**
     * variant and target must agree: the target has to be of the type that its variant casts to.
     */
    public ActionClickListener2(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        switch (this.variant) {
            case 0:
                ((FreeRideTariffsView) target).onTariffSelectSuccessClick();
                return;
            case 2:
                ((QiwiBillView) target).onClickSend();
                return;
            case 4:
                ((ActivityRegistration) target).onBackPressed();
                return;
            // Every variant other than 0, 2 and 4, not only 7, lands here and casts target to
            // FreeRideOptionsView; any other target type throws a ClassCastException.
            default:
                ((FreeRideOptionsView) target).onNextClick();
                return;
        }
    }
}
