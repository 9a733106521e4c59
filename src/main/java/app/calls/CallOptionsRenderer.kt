/*
 * Rebuilds the view's call-option items from a list of flags. Each PositiveFlag becomes a
 * call-client item with click code 0. Each NegativeFlag becomes a call-dispatcher item with click
 * code 1. Flags of other types add nothing.
 */
package app.calls

import app.flags.NamedFlag
import app.flags.NegativeFlag
import app.flags.PositiveFlag
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsView

class CallOptionsRenderer(private val view: CallsView) {

    fun render(callModels: List<NamedFlag>?) {
        // A null list leaves the current items in place, while an empty list clears them all.
        callModels?.let {
            view.binding.second.removeAllViews()

            for (callModel in it) {
                when (callModel) {
                    is PositiveFlag -> {
                        val toastText = view.resources.getString(R.string.tt_option_call_client_button_value)
                        // When the flag is enabled and its name is null or blank, the request-call
                        // text is used instead. A disabled flag always shows the unavailable text.
                        val mainText = if (callModel.enabled) callModel.name.takeIf { !it.isNullOrBlank() } ?: view.resources.getString(R.string.dialog_call_request_call) else view.resources.getString(R.string.unavailable)
                        view.addContactItem(R.drawable.ic_item_call_client, mainText, toastText, callModel.enabled, CallsClickAction(view, 0))
                    }

                    is NegativeFlag -> {
                        val toastText = view.resources.getString(R.string.tt_option_call_disp_button_value)
                        val mainText = if (callModel.enabled) callModel.name.takeIf { !it.isNullOrBlank() } ?: view.resources.getString(R.string.dialog_call_request_call) else view.resources.getString(R.string.unavailable)
                        view.addContactItem(R.drawable.ic_item_call_dispatcher, mainText, toastText, callModel.enabled, CallsClickAction(view, 1))
                    }
                }
            }
        }
    }
}
