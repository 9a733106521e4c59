/*
 * Builds the view for the card screen from the f_pay_card layout and removes this router from
 * navigation when isCacheable is called. createView checks eight required children in a fixed
 * order. If any lookup fails, it throws with the resource name of the first missing id. Otherwise
 * it wraps the root in SwitchableLinearBinding and creates TinkoffView with the view model.
 * TinkoffView reads ATTACH_CARD_REQUEST_CODE when it starts the card attach form.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchableLinearBinding
import app.wiring.ServiceLocator
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.tinkoff.TinkoffPresenter as TinkoffInteractor

class TinkoffRouter(component: ServiceLocator) :
    BaseViewRouter<TinkoffView, TinkoffInteractor, TinkoffInteractor, ServiceLocator>(component) {

    /**
     * Passed as the request code when TinkoffView starts the card attach form, so a result
     * carrying this code belongs to that form.
     */
    val ATTACH_CARD_REQUEST_CODE = 4529
    val CARD_REQUEST_CODE = 4528

    override fun createView(parent: ViewGroup): RibView {

        // attachToRoot false keeps the layout's own root as the returned view; the binding below
        // casts it to LinearLayout, so a different root type throws ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.f_pay_card, parent, false)
        // every required child must be present, the id of the first missing one is reported
        var missingId = R.id.oferta_link
        // Found views are only checked for null and not kept; TinkoffView binds the same ids again
        // through ButterKnife annotations.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.oferta_link) != null) {
            missingId = R.id.pc_addcard
            if (ViewBindings.findChildViewById<TextView>(view, R.id.pc_addcard) != null) {
                missingId = R.id.pc_cardlist
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.pc_cardlist) != null) {
                    missingId = R.id.pc_comission_value
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.pc_comission_value) != null) {
                        missingId = R.id.pc_continue
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.pc_continue) != null) {
                            missingId = R.id.pc_money_placement
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.pc_money_placement) != null) {
                                missingId = R.id.pc_money_summ
                                if (ViewBindings.findChildViewById<EditText>(view, R.id.pc_money_summ) != null) {
                                    missingId = R.id.pc_toolbar
                                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.pc_toolbar) != null) {
                                        val binding = SwitchableLinearBinding(view as LinearLayout, 1)
                                        return TinkoffView(binding, getViewModel(), parent.context)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to pc_continue exists but pc_money_placement is missing,
        // missingId was last set to pc_money_placement and that name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        // Same behaviour as the time picker router: on every call it removes this router through
        // Navigation with true, then returns true.
        Navigation.removeRouter(this@TinkoffRouter, true)
        return true
    }

}
