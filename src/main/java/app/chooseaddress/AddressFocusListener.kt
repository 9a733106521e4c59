/*
 * Shows the keyboard and the clear button when the search input gains focus; on losing focus it
 * hides both and moves focus to the toolbar.
 */
package app.chooseaddress

import android.view.View
import databinding.ViewChooseAddressBinding
import app.ui.util.LayoutDirectionUtils
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView

class AddressFocusListener(
    private val view: ChooseAddressView,
    private val binding: ViewChooseAddressBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // `this.view` is the screen passed to the constructor, not the focused View that the
            // callback receives.
            LayoutDirectionUtils.hideKeyboard(this.view)
            this.binding.clearButton.visibility = View.GONE
            this.binding.toolbar.requestFocus()
        } else {
            this.binding.clearButton.visibility = View.VISIBLE
            LayoutDirectionUtils.showKeyboard(this.binding.searchInput)
        }
    }
}
