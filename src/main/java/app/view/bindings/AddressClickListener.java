/*
 * Debounced click handler that sends a tap to one of three ValidateAddressView actions, chosen by
 * the mode fixed at construction.
 */
package app.view.bindings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressView;

public final class AddressClickListener extends DebouncingOnClickListener {

    public final int mode;

    public final ValidateAddressView look;

    public AddressClickListener(ValidateAddressView view, int mode) {
        this.mode = mode;
        this.look = view;
    }

    @Override
    public final void doClick(View view) {
        // Mode 0 adds and mode 1 calls onRepl. Every other value, negative ones included, edits
        // the address order.
        switch (this.mode) {
            case 0:
                look.onAdd();
                return;
            case 1:
                look.onRepl();
                return;

            default:
                look.onEditAddressOrder();
                return;
        }
    }
}
