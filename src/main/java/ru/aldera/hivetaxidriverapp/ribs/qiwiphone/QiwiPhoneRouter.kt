/*
 * Routes the Qiwi phone-selection screen. createView inflates the layout and checks that the
 * tutorial link, toolbar, select button and spinner are all present. It then builds a
 * QiwiPhoneView from the phone list and user id. The component passed in stays reachable as
 * component, and QiwiPhoneView later casts it to QiwiPhoneComponent to build the amount screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwiphone

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchableLinearBinding
import app.ui.click.QiwiPhoneInteractor as PhonePresenter
import app.ui.click.QiwiPhoneComponent
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class QiwiPhoneRouter(val values: List<String>, val userId: Long, component: QiwiPhoneComponent) : BaseViewRouter<QiwiPhoneView, PhonePresenter, PhonePresenter, QiwiPhoneComponent>(component) {
    /**
     * Takes this router off Navigation and returns true; goBack calls it from the toolbar's back
     * button.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        isCacheable()
    }

    override fun createView(container: ViewGroup): SheetLifecycle  {
        val view = LayoutInflater.from(container.context).inflate(R.layout.f_pay_qiwi_phone, container, false)
        // Every view expected by the binding must be present; the first missing one is reported.
        var missingId = R.id.pay_qiwi_howtutorial
        if (ViewBindings.findChildViewById<TextView>(view, R.id.pay_qiwi_howtutorial) != null) {
            missingId = R.id.qiwi_toolbar
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.qiwi_toolbar) != null) {
                missingId = R.id.select_phone_button
                if (ViewBindings.findChildViewById<Button>(view, R.id.select_phone_button) != null) {
                    missingId = R.id.select_phone_spinner
                    if (ViewBindings.findChildViewById<Spinner>(view, R.id.select_phone_spinner) != null) {
                        // The inflated root must be a LinearLayout, or this cast throws before the
                        // view is built.
                        val binding = SwitchableLinearBinding(view as LinearLayout, 2)
                        return QiwiPhoneView(values, userId, binding, viewModel, container.context)
                    }
                }
            }
        }
        // Reached only when a check failed; the message carries the resource name of the first
        // absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
