/*
 * Shows three lines in an edit text and lets it grow to five.
 */
package app.prinono.ticket

import androidx.appcompat.widget.AppCompatEditText

object MultilineEditTextConfigurer : (AppCompatEditText) -> Unit {
  override fun invoke(editText: AppCompatEditText) {
    editText.apply {
      setLines(3)
      setMaxLines(5)
    }
  }
}
