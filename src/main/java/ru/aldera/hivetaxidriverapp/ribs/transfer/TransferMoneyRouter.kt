/*
 * Builds the transfer-money screen. createView inflates the layout and checks, in a fixed order,
 * that each required child view is present. It then builds the view's binding from the root
 * CoordinatorLayout alone and passes it with the viewModel to a new TransferMoneyView. That view
 * binds its own fields later. isCacheable removes this router from Navigation on every call before
 * answering true.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.wiring.SingleProvider
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.transfer.TransferMoneyInteractor as TransferInteractor

class TransferMoneyRouter(presenterProvider: PresenterProvider) : BaseViewRouter<TransferMoneyView, TransferInteractor, TransferInteractor, SingleProvider>(presenterProvider)
{
    /**
     * Each call removes this router from Navigation with the flag true and then reports it as
     * cacheable.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)

        return true
    }

    /**
     * The lookups only test for presence; apart from the root, none of the found views is passed
     * on. id follows the lookup in progress, so a failure names the first missing view. For
     * example, a layout without the driver field throws with et_fragment_transfer_money_driver's
     * resource name.
     */
    override fun createView(parent: ViewGroup): SheetLifecycle
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_transfer_money, parent, false)
        var id = R.id.abl_fragment_transfer_money
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_fragment_transfer_money) != null) {
            id = R.id.btn_fragment_transfer_money_continue
            if (ViewBindings.findChildViewById<Button>(view, R.id.btn_fragment_transfer_money_continue) != null) {
                // This cast happens after the first two checks and is unchecked; a root that is
                // not a CoordinatorLayout fails with a ClassCastException rather than the
                // missing-view exception.
                val layout = view as CoordinatorLayout
                id = R.id.cv_fragment_transfer_money_amount
                if (ViewBindings.findChildViewById<CardView>(view, R.id.cv_fragment_transfer_money_amount) != null) {
                    id = R.id.cv_fragment_transfer_money_driver
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.cv_fragment_transfer_money_driver) != null) {
                        id = R.id.cv_fragment_transfer_money_driver_name
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.cv_fragment_transfer_money_driver_name)
                            != null) {
                            id = R.id.et_fragment_transfer_money_amount
                            if (ViewBindings.findChildViewById<EditText>(view, R.id.et_fragment_transfer_money_amount)
                                != null) {
                                id = R.id.et_fragment_transfer_money_driver
                                if (ViewBindings.findChildViewById<EditText>(view,
                                        R.id.et_fragment_transfer_money_driver) != null) {
                                    // The guideline is optional: its result is not tested and id
                                    // is not moved to it, so a layout without it still builds.
                                    val guideline = ViewBindings.findChildViewById<Guideline>(view,
                                        R.id.gl_fragment_transfer_money)
                                    id = R.id.ib_fragment_transfer_money_next
                                    if (ViewBindings.findChildViewById<FloatingActionButton>(view,
                                            R.id.ib_fragment_transfer_money_next) != null) {
                                        id = R.id.toolbar_fragment_transfer
                                        if (ViewBindings.findChildViewById<Toolbar>(view,
                                                R.id.toolbar_fragment_transfer) != null) {
                                            id = R.id.tv_fragment_transfer_money_amount_label
                                            if (ViewBindings.findChildViewById<TextView>(view,
                                                    R.id.tv_fragment_transfer_money_amount_label) != null) {
                                                id = R.id.tv_fragment_transfer_money_driver_label
                                                if (ViewBindings.findChildViewById<TextView>(view,
                                                        R.id.tv_fragment_transfer_money_driver_label) != null) {
                                                    id = R.id.tv_fragment_transfer_money_driver_name_label
                                                    if (ViewBindings.findChildViewById<TextView>(view,
                                                            R.id.tv_fragment_transfer_money_driver_name_label) != null) {
                                                        id = R.id.tv_fragment_transfer_money_driver_name_value
                                                        if (ViewBindings.findChildViewById<TextView>(view,
                                                                R.id.tv_fragment_transfer_money_driver_name_value)
                                                            != null) {
                                                            // Only the root and the constant 9 go into
                                                            // TaximeterMenuLayout; the view's fields are filled
                                                            // later by ButterKnife in
                                                            // TransferMoneyView.onCreate.
                                                            val binding = TaximeterMenuLayout(layout, 9)

                                                            // The same viewModel instance is handed on, and the
                                                            // view both observes it and calls into it.
                                                            return TransferMoneyView(binding, viewModel as TransferInteractor, parent.context)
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
        // Reached only when a checked lookup returned null; the message carries the resource name
        // held in id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
