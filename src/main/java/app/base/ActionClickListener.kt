package app.base

import android.view.View

/**
 * Both branches call the callback the same way, so kind does not change what a click does.
 */
class ActionClickListener(
    val callback: () -> Unit,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 is used by the payments screen, any other value by the calls screen
        when (kind) {
            0 -> {
                callback()
            }

            else -> {
                callback()
            }
        }
    }
}
