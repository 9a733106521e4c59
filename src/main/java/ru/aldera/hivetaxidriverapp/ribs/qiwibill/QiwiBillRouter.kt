/*
 * Routes the Qiwi wallet payment screen. createView inflates the amount layout and checks that the
 * amount button, amount field, app bar and toolbar are all present. It then builds a QiwiBillView
 * around the presenter that the component supplies, and hands the phone and phone list on to that
 * view. Closing from the toolbar goes through goBack into isCacheable, which takes this router off
 * Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwibill

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import bill.BillPresenter
import app.ui.binding.ConstraintLayoutBinding
import app.common.SheetLifecycle
import app.common.PresenterProvider
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class QiwiBillRouter(val phone: String, userId: Long, val phones: List<String>, component: PresenterProvider) : BaseViewRouter<QiwiBillView, BillPresenter, BillPresenter, PresenterProvider>(component) {
    /**
     * Takes this router off Navigation and returns true; goBack relies only on that side effect
     * and ignores the result.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        isCacheable()
    }

    override fun createView(container: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(container.context).inflate(R.layout.f_pay_qiwi_money, container, false)
        // Every view expected by the binding must be present; the first missing one is reported.
        var missingId = R.id.amount_buttonOne
        if (ViewBindings.findChildViewById<Button>(view, R.id.amount_buttonOne) != null) {
            missingId = R.id.amount_edit_cost
            if (ViewBindings.findChildViewById<EditText>(view, R.id.amount_edit_cost) != null) {
                missingId = R.id.appBarLayout2
                if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout2) != null) {
                    missingId = R.id.qiwi_toolbar
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.qiwi_toolbar) != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException before any view is built.
                        val binding = ConstraintLayoutBinding(view as ConstraintLayout, 0)
                        return QiwiBillView(phone, phones, binding, viewModel, container.context)
                    }
                }
            }
        }
        // Reached only when one of the checks failed; getResourceName gives the id in its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
