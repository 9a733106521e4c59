/*
 * Dispatches a debounced click to one of two registration fragments by variant: 5 calls sendFvPin
 * on an FValidateCallsign, and any other value calls onPinBask on an FValidatePin.
 */
package listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.registration.FValidateCallsign;
import ru.aldera.hivetaxidriverapp.ribs.registration.FValidatePin;

/**
 * The debounced click listener of the registration fragments' Butterknife bindings; the variant
 * names the target's @OnClick method.
 */
public final class BindingClickListener extends DebouncingOnClickListener {
    // 5: callsign send, 6: PIN back
    public final int variant;
    public final Object target;

    public BindingClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        switch (this.variant) {
            case 5:
                ((FValidateCallsign) target).sendFvPin();
                return;
            // Every variant other than 5 lands here, so target must be an FValidatePin or the cast
            // throws ClassCastException.
            default:
                ((FValidatePin) target).onPinBask();
                return;
        }
    }
}
