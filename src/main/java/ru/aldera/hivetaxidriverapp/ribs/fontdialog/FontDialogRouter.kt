/*
 * Builds and dismisses the font-size dialog. createView inflates the layout and confirms that each
 * of six required children exists. Only then does it wrap the FrameLayout root in a binding for
 * FontDialogView. close and isCacheable both remove this router from Navigation and report true.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameLayoutBinding
import app.common.PresenterProvider as FontDialogComponent
import app.fontdialog.FontDialogPresenter as FontDialogInteractor
import app.common.PresenterProvider as RibComponent
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class FontDialogRouter(component: RibComponent) :
    BaseViewRouter<FontDialogView, FontDialogInteractor, FontDialogInteractor, FontDialogComponent>(component) {

    override fun createView(parentView: ViewGroup): RibView {
        val view = LayoutInflater.from(parentView.context).inflate(R.layout.view_font_dialog, parentView, false)
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        val layout = view as FrameLayout

        // Every required child view has to be present in the inflated layout
        var id = R.id.sb_view_font_dialog
        // id is updated before each lookup, so when one fails it names the first missing view for
        // the exception message. For example, if the seek bar exists but the cancel text does not,
        // the message reports tv_view_font_dialog_cancel.
        if (ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sb_view_font_dialog) != null) {
            id = R.id.tv_view_font_dialog_cancel
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_font_dialog_cancel) != null) {
                id = R.id.tv_view_font_dialog_ok
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_font_dialog_ok) != null) {
                    id = R.id.tv_view_font_dialog_size_value
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_font_dialog_size_value) != null) {
                        id = R.id.tv_view_font_dialog_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_font_dialog_title) != null) {
                            id = R.id.tv_view_font_label
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_font_label) != null) {
                                val binding = FrameLayoutBinding(layout, 1)
                                return FontDialogView(binding, viewModel, parentView.context)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun close(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /**
     * Asking whether the router is cacheable closes the dialog as a side effect and always answers
     * true.
     */
    override fun isCacheable() = close()

}
