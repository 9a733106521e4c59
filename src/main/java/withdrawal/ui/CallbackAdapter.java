/*
 * Adapts a Kotlin no-argument function to a dialog ClickListener, so a function reference can
 * serve as a positive-button handler.
 */
package withdrawal.ui;

import app.dialog.ClickListener;

import kotlin.jvm.functions.Function0;

/**
 * A dialog's positive button that calls a function reference: the withdrawal and delete-card
 * success dialogs (kind 0, reloading the withdrawal info) and the add-card result dialogs
 * (CallbackDispatcher kind 6, kind 1). kind is kept as given and does not change the call.
 */
public final class CallbackAdapter implements ClickListener {
    public final Function0<?> action;
    public final int kind;

    public CallbackAdapter(Function0<?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        // Runs on every click; whatever the function returns is discarded.
        action.invoke();
    }
}
