/*
 * Inflates the order-finish screen, checks that every required view exists and builds an
 * OrderFinishBinding for a new OrderFinishView. It also opens edit dialogs for the bonuses and the
 * total cost: each call turns an InputConfig into a new form component, wraps it in an
 * EditDialogRouter tagged with a fixed string and attaches it to Navigation. release removes
 * dialogs by those same tags, so the strings in the edit methods and in release must stay equal.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.text.InputFilter
import android.text.InputType
import app.callbacks.FareInputListener
import app.callbacks.OrderFinishPresenter
import app.callbacks.ViewContract
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.driver.NumberInputFilter
import app.inputfield.FormModelProvider
import app.inputfield.InputConfig
import app.inputfield.InputFieldViewModel
import app.ui.binding.OrderFinishBinding
import app.wiring.TimeoutModule
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter

@StabilityInferred(parameters = 0)
class OrderFinishRouter(provider: PresenterProvider) : BaseViewRouter<OrderFinishView, ViewContract, OrderFinishPresenter, TimeoutModule>(provider) {
    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_order_finish, viewGroup, false)
        // missingId is set before each required lookup, so the exception names the first absent
        // view; e.g. with the button present but the bonuses edit icon missing, it names
        // iv_view_order_finish_bonuses_edit.
        var missingId = R.id.btn_view_order_finish
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_view_order_finish)
        if (button != null) {
            missingId = R.id.iv_view_order_finish_bonuses_edit
            val bonusesEdit = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_order_finish_bonuses_edit)
            if (bonusesEdit != null) {
                missingId = R.id.iv_view_order_finish_edit_total_cost
                val editTotalCost = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_order_finish_edit_total_cost)
                if (editTotalCost != null) {
                    missingId = R.id.iv_view_order_finish_pay_type
                    val payType = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_view_order_finish_pay_type)
                    if (payType != null) {
                        missingId = R.id.ll_view_order_finish_receipt
                        val receipt = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_order_finish_receipt)
                        if (receipt != null) {
                            missingId = R.id.ll_view_order_finish_streets
                            val streets = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_order_finish_streets)
                            if (streets != null) {
                                missingId = R.id.rl_view_order_finish_bonuses
                                val bonuses = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_view_order_finish_bonuses)
                                if (bonuses != null) {
                                    missingId = R.id.rl_view_order_finish_total
                                    val total = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_view_order_finish_total)
                                    if (total != null) {
                                        missingId = R.id.tv_view_order_finish_bonuses_label
                                        // The bonuses label must exist but is not kept, so it
                                        // never reaches OrderFinishBinding; the total cost label
                                        // further down is handled the same way.
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_bonuses_label) != null) {
                                            missingId = R.id.tv_view_order_finish_bonuses_value
                                            val bonusesValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_bonuses_value)
                                            if (bonusesValue != null) {
                                                // Optional views, looked up but not required
                                                val minCostLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_min_cost_label)
                                                val minCostLabel1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_min_cost_label1)
                                                val minCostValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_min_cost_value)
                                                val minCostValue2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_min_cost_value2)
                                                // missingId is only set again here, after the four
                                                // optional lookups, so a missing optional view never
                                                // changes the reported ID.
                                                missingId = R.id.tv_view_order_finish_pay_label
                                                val payLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_pay_label)
                                                if (payLabel != null) {
                                                    missingId = R.id.tv_view_order_finish_title
                                                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_title)
                                                    if (title != null) {
                                                        missingId = R.id.tv_view_order_finish_to_pay_cost
                                                        val toPayCost = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_to_pay_cost)
                                                        if (toPayCost != null) {
                                                            missingId = R.id.tv_view_order_finish_total_cost_label
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_total_cost_label) != null) {
                                                                missingId = R.id.tv_view_order_finish_total_cost_value
                                                                val totalCostValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_order_finish_total_cost_value)
                                                                if (totalCostValue != null) {
                                                                    // The root must be a LinearLayoutCompat or the cast
                                                                    // throws ClassCastException; several arguments share
                                                                    // a type, so swapping two of them would still
                                                                    // compile while pairing binding fields with the
                                                                    // wrong views.
                                                                    val binding = OrderFinishBinding(view as LinearLayoutCompat, button, bonusesEdit, editTotalCost,
                                                                            payType, receipt, streets, bonuses, total,
                                                                            bonusesValue, payLabel, title, toPayCost, totalCostValue)
                                                                    return OrderFinishView(binding, this.vm, viewGroup.context)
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
        // The inflated layout lacks one of the required child views
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        // The nullable cast lets a null currentView through but throws if it holds a view of
        // another type.
        val view = currentView as OrderFinishView?
        if (view == null) {
            // With no view shown, the router removes itself from Navigation.
            Navigation.removeRouter(this, true)
        } else {
            // With a view shown, only dismiss is called and this method does not remove the
            // router; true is returned in both cases.
            view.dismiss()
        }
        return true
    }

    /**
     * Opens the dialog that edits the bonuses to pay with, digits only; FareInputListener mode 0
     * takes the entered value.
     */
    fun editBonuses(bonuses: String, maxBonuses: String) {
        // The title is the bonuses string resource formatted with maxBonuses; TYPE_CLASS_NUMBER
        // without the decimal flag asks for a digits-only keyboard, and no input filter is set.
        val inputConfig = InputConfig(
            title = Navigation.getAppContext().getString(R.string.view_order_finish_edit_bonuses, maxBonuses),
            value = bonuses,
            inputType = InputType.TYPE_CLASS_NUMBER,
            listener = FareInputListener(this, 0)
        )
        openEditDialog(inputConfig, "tag_dialog_edit_bonuses")
    }

    /**
     * Opens the dialog that edits the total cost. limitType, the cost change mode from RemoteConfig
     * (1 to 4, never 0), is FareInputListener's mode, so the entered value overrides the total.
     */
    fun editTotalCost(totalCost: String, limitType: Int) {
        // Unlike the bonuses dialog, this one allows a decimal point and adds a NumberInputFilter;
        // its title takes no format argument.
        val inputConfig = InputConfig(
            title = Navigation.getAppContext().getString(R.string.view_order_finish_edit_total_cost),
            value = totalCost,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            filters = arrayOf<InputFilter>(NumberInputFilter(1)),
            listener = FareInputListener(this, limitType)
        )
        // This tag differs from the bonuses dialog's, so release can remove each dialog on its
        // own.
        openEditDialog(inputConfig, "tag_dialog_edit_total_cost")
    }

    // The dialog stays open until a new receipt arrives: the presenter removes it by its tag.
    private fun openEditDialog(inputConfig: InputConfig, tag: String) {
        // The component on the right is still the router's property, because the local val is not
        // in scope in its own initializer; the cast throws ClassCastException unless that property
        // is a FormModelProvider. Each call builds a fresh component and thus a separate dialog
        // router.
        val component = (component as FormModelProvider).formModel.withSource(inputConfig).build()
        val dialogRouter = EditDialogRouter(component)
        // The tag is set before attaching, since release looks dialogs up by this exact string.
        dialogRouter.tag = tag
        (component.interactor() as InputFieldViewModel).router = dialogRouter
        Navigation.attachRouter(dialogRouter, false)
    }

    override fun release() {
        // Both tagged dialogs are removed before the base release runs, whether or not either one
        // was opened.
        Navigation.removeByTag("tag_dialog_edit_bonuses")
        Navigation.removeByTag("tag_dialog_edit_total_cost")
        super.release()
    }
}
