/*
 * Builds the payment-success screen. createView inflates f_pay_qiwi_success, checks that the
 * finish button, the phone and sum texts and the toolbar exist, then wraps the root in a
 * QiwiSuccessView with the digits and phone given to the constructor. Closing always goes through
 * isCacheable, which removes this router from Navigation; goBack and the view's finish button both
 * reach it.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwisuccess

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings

import app.ui.binding.SwitchableLinearBinding

import app.wiring.ProvidingFactory as GenericProvider

import qiwi.QiwiSuccessInteractor

import app.common.SheetLifecycle as RibView

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class QiwiSuccessRouter(val digits: String, val phone: String, component: GenericProvider) :
    BaseViewRouter<QiwiSuccessView, QiwiSuccessInteractor, QiwiSuccessInteractor, GenericProvider>(
        component
    ) {
    override fun createView(parentViewGroup: ViewGroup): RibView {
        // Passing false keeps the inflated view detached from parentViewGroup, which only supplies
        // its layout params.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.f_pay_qiwi_success, parentViewGroup, false)
        // Tracks the view being checked so the error names the missing one
        var id = R.id.f_fpfinish_money_button_finish
        // The checks run in a fixed order, and id is updated before each one, so a missing phone
        // text leaves id at f_fpfinish_money_text_phone when the throw is reached.
        if (ViewBindings.findChildViewById<Button>(view, R.id.f_fpfinish_money_button_finish) != null) {
            id = R.id.f_fpfinish_money_text_phone
            if (ViewBindings.findChildViewById<TextView>(view, R.id.f_fpfinish_money_text_phone) != null) {
                id = R.id.f_fpfinish_money_text_summa
                if (ViewBindings.findChildViewById<TextView>(view, R.id.f_fpfinish_money_text_summa) != null) {
                    id = R.id.qiwi_toolbar
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.qiwi_toolbar) != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        val binding = SwitchableLinearBinding(view as LinearLayout, 3)
                        return QiwiSuccessView(digits, phone, binding, viewModel, parentViewGroup.context)
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns the numeric id into its readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun isCacheable(): Boolean {
        // The removal happens as a side effect of this call, and the result is always true.
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // The returned Boolean is discarded, because only the removal from Navigation matters
        // here.
        isCacheable()
    }
}
