/*
 * Reacts only in afterTextChanged; for every kind, the before and on callbacks return Unit. The
 * mask constructor fixes kind 0, with data holding the mask and target the last text written back.
 * The view constructor stores the view in target and the binding in data, and its kind picks the
 * branch, so view and binding types must match the kind or the casts fail. Kind 1 sends an address
 * search over the socket. Any other kind checks the input with the config's validator and
 * recolours the field to match.
 */
package app.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.viewbinding.ViewBinding

import app.chooseaddress.ChooseAddressPresenter
import databinding.ViewChooseAddressBinding
import app.ui.binding.EditDialogBinding
import app.inputfield.InputFieldViewModel
import app.ui.util.setGone

import java.text.ParseException

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Position
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindAddress
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogView

// kind 0: masked input, 1: address search, other: edit dialog validation.
class TextChangeHandler : TextWatcher {

    private val kind: Int
    /**
     * For kind 0 this is the last formatted text, starting as ""; otherwise it is the owning view.
     */
    private var target: Any? = null
    private val data: Any

    constructor(view: BaseFrameLayout<*, *>, binding: ViewBinding, kind: Int) {
        this.kind = kind
        this.target = view
        this.data = binding
    }

    constructor(mask: String) {
        this.kind = 0
        this.target = ""
        this.data = mask
    }

    override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) = when (kind) {
        0 -> Unit
        1 -> Unit
        else -> Unit
    }

    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) = when (kind) {
        0 -> Unit
        1 -> Unit
        else -> Unit
    }

    override fun afterTextChanged(input: Editable?) {
        when (kind) {
            0 -> {
                val mask = data as String

                var phoneStr = input.toString()
                // Writing the text back re-enters afterTextChanged, and the equality with target
                // stops that loop once the formatted text is in place.
                if (phoneStr != target) {
                    var let: ParseException? = null
                    try {
                        phoneStr = MaskFormatter(mask).apply {
                            // The placeholder marks unfilled mask positions so the cut below can
                            // find where typed input ends.
                            placeholder = '\u0001'
                        }.format(phoneStr)
                    } catch (e: ParseException) {
                        let = e
                    }

                    if (let == null) {
                        // cut the unfilled part of the mask and a trailing mask literal
                        try {
                            // If no placeholder remains, indexOf gives -1 and substring throws;
                            // the catch prints it and keeps the full formatted text.
                            phoneStr = phoneStr.substring(0, phoneStr.indexOf('\u0001'))
                            // The comparison is by position, so it assumes formatted characters
                            // line up one for one with the mask.
                            if (phoneStr[phoneStr.length - 1] == mask[phoneStr.length - 1]) {
                                phoneStr = phoneStr.substring(0, phoneStr.length - 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        target = phoneStr
                        input?.replace(0, input.length, phoneStr)
                        return
                    }

                    let.printStackTrace()

                    // drop the character that does not fit the mask
                    val offset = let.errorOffset
                    // The character at errorOffset is removed and the shorter text written back,
                    // which re-enters the watcher and is formatted again; target is not updated on
                    // this path.
                    val cleanStr = phoneStr.substring(0, offset) + phoneStr.substring(offset + 1)
                    input?.replace(0, input.length, cleanStr)
                }
            }
            1 -> {
                val view = target as ChooseAddressView

                // isLoaded guards against re-entry while the request is being sent, and a search
                // only starts while the search input is visible.
                if (!view.isLoaded && (data as ViewChooseAddressBinding).searchInput.visibility == View.VISIBLE) {
                    view.isLoaded = true
                    // For example "Main St, 5" becomes "Main St,5" and then "Main St 5".
                    val query = input.toString()
                        .replace(", ", ",")
                        .replace(",", " ")
                    view.adapter.searchQuery = query

                    val loc = (view.viewModel as ChooseAddressPresenter).locationMonitor.lastLocation()
                    // Without a last known location the request is sent with a null position.
                    WSAddressFindAddress.request(query,
                        loc?.run { WS_Position(latitude, longitude) }
                    )
                    view.isLoaded = false
                }
            }
            else -> {
                val view = target as EditDialogView
                val validator = (view.viewModel as InputFieldViewModel).config.validator
                // Null input is validated as an empty string.
                view.initiallyValid = validator.validate(input?.toString() ?: "")

                val binding = data as EditDialogBinding
                binding.etInput.setTextColor(
                    if (view.initiallyValid) view.dialogButtonColor
                    else view.disabledTextColor
                )

                // The error view follows validity only when the input config has a tag.
                if ((view.viewModel as InputFieldViewModel).config.tag != null) {
                    binding.tvError.setGone(view.initiallyValid)
                }
            }
        }
    }

    private fun ignoreChangeFirst(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun ignoreChangeSecond(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun ignoreChangeThird(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun ignoreChangeFourth(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun ignoreChangeFifth(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun ignoreChangeSixth(input: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
