/*
 * Builds the filter editor screen and removes it from navigation. createView inflates the editor
 * layout and looks up eighteen children one after another. Each lookup is nested inside the
 * success of the previous one, so the first absent child ends the chain. Before each lookup
 * missingId is set to that child's id, and the final throw reports its resource name. Sixteen
 * found views go into FilterEditorBinding together with the NestedScrollView root, while the name
 * title and the divider only have to exist. The view receives the router's viewModel as its
 * interactor.
 */
package ru.aldera.hivetaxidriverapp.ribs.filtereditor

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.FilterEditorBinding
import com.kyleduo.switchbutton.SwitchButton
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.filter.editor.FilterEditorPresenter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.SwitchingFactory

class FilterEditorRouter(
    parent: PresenterProvider
) : BaseViewRouter<FilterEditorView, FilterEditorPresenter, FilterEditorPresenter, SwitchingFactory>(parent) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // The layout is inflated with the parent for layout params but is not attached, because
        // attachToRoot is false. The returned view is attached elsewhere.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_filter_editor, parentViewGroup, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_filter_editor_save
        // The save button is looked up first. A layout without it always fails with the save
        // button's id, whatever else is missing.
        val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_filter_editor_save)
        if (saveButton != null) {
            missingId = R.id.iv_filter_editor_template_max_distance_edit
            // The four edit icons are checked next, in this order: max distance, min cost, name,
            // payment type.
            val maxDistanceEdit = ViewBindings.findChildViewById<AppCompatImageView>(view,
                R.id.iv_filter_editor_template_max_distance_edit)
            if (maxDistanceEdit != null) {
                missingId = R.id.iv_filter_editor_template_min_cost_edit
                val minCostEdit = ViewBindings.findChildViewById<AppCompatImageView>(view,
                    R.id.iv_filter_editor_template_min_cost_edit)
                if (minCostEdit != null) {
                    missingId = R.id.iv_filter_editor_template_name_edit
                    val nameEdit = ViewBindings.findChildViewById<AppCompatImageView>(view,
                        R.id.iv_filter_editor_template_name_edit)
                    if (nameEdit != null) {
                        missingId = R.id.iv_filter_editor_template_payment_type_edit
                        val paymentTypeEdit = ViewBindings.findChildViewById<AppCompatImageView>(view,
                            R.id.iv_filter_editor_template_payment_type_edit)
                        if (paymentTypeEdit != null) {
                            missingId = R.id.sb_filter_editor_template_max_distance
                            // The three switches follow: max distance, min cost and payment type.
                            // No name switch is looked up.
                            val maxDistanceSwitch = ViewBindings.findChildViewById<SwitchButton>(view,
                                R.id.sb_filter_editor_template_max_distance)
                            if (maxDistanceSwitch != null) {
                                missingId = R.id.sb_filter_editor_template_min_cost
                                val minCostSwitch = ViewBindings.findChildViewById<SwitchButton>(view,
                                    R.id.sb_filter_editor_template_min_cost)
                                if (minCostSwitch != null) {
                                    missingId = R.id.sb_filter_editor_template_payment_type
                                    val paymentTypeSwitch = ViewBindings.findChildViewById<SwitchButton>(view,
                                        R.id.sb_filter_editor_template_payment_type)
                                    if (paymentTypeSwitch != null) {
                                        missingId = R.id.tv_filter_editor_template_cost
                                        // Then come the text views, with each value checked before
                                        // its title: cost before cost title, max distance before
                                        // its title, and so on for name and payment type.
                                        val cost = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                            R.id.tv_filter_editor_template_cost)
                                        if (cost != null) {
                                            missingId = R.id.tv_filter_editor_template_cost_title
                                            val costTitle = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                R.id.tv_filter_editor_template_cost_title)
                                            if (costTitle != null) {
                                                missingId = R.id.tv_filter_editor_template_max_distance
                                                val maxDistance = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                    R.id.tv_filter_editor_template_max_distance)
                                                if (maxDistance != null) {
                                                    missingId = R.id.tv_filter_editor_template_max_distance_title
                                                    val maxDistanceTitle = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                        R.id.tv_filter_editor_template_max_distance_title)
                                                    if (maxDistanceTitle != null) {
                                                        missingId = R.id.tv_filter_editor_template_name
                                                        val name = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                            R.id.tv_filter_editor_template_name)
                                                        if (name != null) {
                                                            missingId = R.id.tv_filter_editor_template_name_title
                                                            // The name title must exist for the screen to build,
                                                            // but its reference is dropped and never reaches the
                                                            // binding.
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                                    R.id.tv_filter_editor_template_name_title) != null) {
                                                                missingId = R.id.tv_filter_editor_template_payment_type
                                                                val paymentType = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                                    R.id.tv_filter_editor_template_payment_type)
                                                                if (paymentType != null) {
                                                                    missingId = R.id.tv_filter_editor_template_payment_type_title
                                                                    val paymentTypeTitle = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                                        R.id.tv_filter_editor_template_payment_type_title)
                                                                    if (paymentTypeTitle != null) {
                                                                        missingId = R.id.tv_filter_editor_title
                                                                        // The screen title is the last view that is kept for
                                                                        // the binding.
                                                                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                                                            R.id.tv_filter_editor_title)
                                                                        if (title != null) {
                                                                            missingId = R.id.v_filter_editor_divider
                                                                            // The divider is likewise only checked for presence.
                                                                            // If it alone is missing, the exception names
                                                                            // v_filter_editor_divider.
                                                                            if (ViewBindings.findChildViewById<View>(view,
                                                                                    R.id.v_filter_editor_divider) != null) {
                                                                                // The binding arguments are positional and must
                                                                                // follow the FilterEditorBinding constructor order.
                                                                                // Many share a type, such as the four edit icons or
                                                                                // the three switches, so a swap would compile but
                                                                                // bind the wrong widgets.
                                                                                return FilterEditorView(
                                                                                    binding = FilterEditorBinding(
                                                                                        view as NestedScrollView, saveButton,
                                                                                        maxDistanceEdit, minCostEdit, nameEdit,
                                                                                        paymentTypeEdit, maxDistanceSwitch,
                                                                                        minCostSwitch, paymentTypeSwitch, cost,
                                                                                        costTitle, maxDistance, maxDistanceTitle,
                                                                                        name, paymentType, paymentTypeTitle, title
                                                                                    ),
                                                                                    interactor = viewModel,
                                                                                    context = parentViewGroup.context
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Always returns true. What it does on the way depends on whether a view is currently shown.
     */
    override fun isCacheable(): Boolean {
        val router = currentView
        // If currentView is null (or dismiss yields null), the router is removed from Navigation
        // directly. Otherwise only dismiss is called.
        router?.dismiss() ?: Navigation.removeRouter(this, true)
        return true
    }
}
