/*
 * Builds the single-choice dialog view: createView inflates view_single_choice_dialog and looks up
 * the item list, the cancel and OK labels and the title. It passes all of them, with the root,
 * into a SingleChoiceDialogBinding for a SingleChoiceDialogView bound to the router's viewModel. A
 * missing child ends construction with an exception naming the first one absent. Asking whether
 * the router is cacheable also calls Navigation.removeRouter on it.
 */
package ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SingleChoiceDialogBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.protocol.SingleChoicePresenter
import app.wiring.ServiceLocator

class SingleChoiceDialogRouter(presenterProvider: PresenterProvider)
    : BaseViewRouter<SingleChoiceDialogView, SingleChoicePresenter, SingleChoicePresenter, ServiceLocator>
        (presenterProvider) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_single_choice_dialog, parentViewGroup, false)
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when every child exists.
        val rootLayout = view as FrameLayout
        // Id of the first required child that is missing from the layout
        var missingId = R.id.rv_view_single_choice_dialog_items
        // Unlike SettingsRouter, each found view is kept and handed to the binding. The checks
        // follow the order shown, so a layout lacking both the OK label and the title reports only
        // tv_view_single_choice_dialog_ok.
        val itemsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_view_single_choice_dialog_items)
        if (itemsRecycler != null) {
            missingId = R.id.tv_view_single_choice_dialog_cancel
            val cancelText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_single_choice_dialog_cancel)
            if (cancelText != null) {
                missingId = R.id.tv_view_single_choice_dialog_ok
                val okText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_single_choice_dialog_ok)
                if (okText != null) {
                    missingId = R.id.tv_view_single_choice_dialog_title
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_single_choice_dialog_title)
                    if (titleText != null) {
                        // rootLayout fills both of the first two binding arguments.
                        val binding = SingleChoiceDialogBinding(rootLayout, rootLayout, itemsRecycler, cancelText, okText, titleText)
                        return SingleChoiceDialogView(binding, viewModel, parentViewGroup.context)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Always returns true, and each call first runs Navigation.removeRouter(this, true).
     */
    override fun isCacheable() = true.also { Navigation.removeRouter(this, true) }
}
