/*
 * One TextWatcher that picks its behaviour by kind. Kind 0 drives the address search on a
 * PrinonoAddressesView, kind 1 formats the amount field of a QiwiBillView, and any other kind
 * passes the text to FRegStep3 phone validation. Only afterTextChanged does any work. The target
 * is cast to the screen type that kind expects, so a mismatched pair throws ClassCastException.
 */
package app.prinono

import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import com.intuit.sdp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prinono.AddressesComponent as QuanetroViewModel
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesView
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillView
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep3

class TextWatcherAdapter (
    private val target: Any?,
    private val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // A blank edit leaves the pattern, the results and the loading indicator unchanged.
                if (s == null || s.isBlank()) {
                    return
                }
                with((target as PrinonoAddressesView).viewModel as QuanetroViewModel) {
                    val expression = s.toString()
                    this.query = expression
                    // A single character cancels any running search, empties the results and emits
                    // an event so the list redraws. For example, "a" clears the list while "ab"
                    // searches.
                    if (expression.length < 2) {
                        state?.cancel()
                        items.clear()
                        events.tryEmit(Any())
                    } else {
                        // Loading is reset here, and the previous job is cancelled before the new
                        // job is stored in state. Only the latest pattern can therefore finish and
                        // publish results.
                        loading = false
                        state?.cancel()
                        state = scope().launch(Dispatchers.IO) {
                            AddressSearchCoroutine(expression, null, this@with)
                                    .execute()
                        }
                    }
                }
                // The loading view is shown for two or more characters, which matches the branch
                // that starts a search.
                target.binding.loadingView.visibility = if (s.length > 1) View.VISIBLE else View.GONE
            }
            1 -> {
                // The filter is reapplied on every change and caps the amount at nine characters.
                s!!.filters = arrayOf(InputFilter.LengthFilter(9))
                // Non-empty text gets a larger bold font and empty text a smaller regular one,
                // both sized in pixels from sdp dimensions.
                if (s.isNotEmpty() ) {
                    (target as QiwiBillView).amountEditCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, target.resources.getDimensionPixelSize(R.dimen._20sdp).toFloat());
                    target.amountEditCost.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    (target as QiwiBillView).amountEditCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, target.resources.getDimensionPixelSize(R.dimen._14sdp).toFloat());
                    target.amountEditCost.setTypeface(Typeface.DEFAULT);
                }
                // A leading zero wipes the whole field, so the amount never starts with 0.
                if (s.isNotEmpty() && s.toString()[0] == '0') {
                    s.clear()
                } else {
                    // Any dot is stripped by replacing the whole text. For example, "12.5" becomes
                    // "125".
                    val text = s.toString();
                    (text).contains(".")
                            .takeIf { it }
                            ?.let {
                                text.replace(".", "")
                                        .let { s.clear(); s.append(it) }
                            }
                    with(s.toString()) {
                        if (contains(".") && length - indexOf(".") > 2) {
                            s.replace(s.length - 1, s.length, "")
                        }
                    }
                }
            }
            else -> {
                (target as FRegStep3).validatePhone(s.toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }
}
