/*
 * Restricts an edit text's input to the digits 0–9 by installing a DigitsKeyListener, with
 * INSTANCE as one shared action.
 */
package app.callbacks

import android.text.method.DigitsKeyListener
import androidx.appcompat.widget.AppCompatEditText

class DigitsInputAction(val arity: Int) : Function1<AppCompatEditText, Unit> {
    override fun invoke(et: AppCompatEditText) {
        et.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
    }

    companion object {
        @JvmField
        val INSTANCE = DigitsInputAction(1)
    }
}
