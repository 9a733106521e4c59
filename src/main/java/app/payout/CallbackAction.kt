package app.payout

import app.dialog.ClickListener

/**
 * A dialog's positive button that calls a function reference (the add-card result dialogs,
 * CallbackDispatcher kind 6); kind is kept as given and does not change the call.
 */
class CallbackAction(@JvmField val action: Function0<*>, @JvmField val kind: Int) : ClickListener {
    override fun onClick() {
        action.invoke()
    }
}
