/*
 * Builds the edit dialog view and closes it through Navigation. createView inflates the dialog
 * layout and checks five children in order, tracking the id being sought. It passes them, with the
 * router's viewModel, to EditDialogView, and the first missing child is named in the thrown
 * NullPointerException. close just delegates to isCacheable, which removes this router from
 * Navigation and returns true.
 */
package ru.aldera.hivetaxidriverapp.ribs.editdialog

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.EditDialogBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.inputfield.EditScreen
import app.inputfield.InputFieldViewModel
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class EditDialogRouter(
    parent: PresenterProvider
) : BaseViewRouter<EditDialogView, InputFieldViewModel, InputFieldViewModel, EditScreen>(parent) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_edit_dialog, parentViewGroup, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.et_view_edit_dialog_field
        val field = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_view_edit_dialog_field)
        if (field != null) {
            // The root is cast to FrameLayout only after the field is found. It is passed twice to
            // EditDialogBinding, in the first and third positions.
            val root = view as FrameLayout
            missingId = R.id.tv_view_edit_dialog_cancel
            val cancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_edit_dialog_cancel)
            if (cancel != null) {
                missingId = R.id.tv_view_edit_dialog_error
                val error = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_edit_dialog_error)
                if (error != null) {
                    missingId = R.id.tv_view_edit_dialog_ok
                    val ok = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_edit_dialog_ok)
                    if (ok != null) {
                        missingId = R.id.tv_view_edit_dialog_title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_edit_dialog_title)
                        if (title != null) {
                            // Binding arguments are positional, so cancel, error, ok and title
                            // must stay in the order the EditDialogBinding constructor expects.
                            // Since all four are AppCompatTextView, swapping two of them would
                            // still compile but would wire the wrong widgets.
                            return EditDialogView(
                                EditDialogBinding(root, field, root, cancel, error, ok, title),
                                viewModel,
                                parentViewGroup.context
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        // Every call to isCacheable removes the router, with true as the second argument. This
        // includes calls made through close, so the method is not a side-effect-free query.
        Navigation.removeRouter(this, true)
        return true
    }

    /** Closes the dialog (OK with accepted text, Cancel, or a tap outside). */
    fun close() {
        // The Boolean result is discarded. Only the removal from Navigation matters here.
        isCacheable()
    }
}
