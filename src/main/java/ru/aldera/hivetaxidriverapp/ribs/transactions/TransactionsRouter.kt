/*
 * Builds the money transactions screen and shows load errors on it. createView inflates the layout
 * and checks each required child view in a fixed order. It wraps the views in a
 * TransactionsBinding and passes them, with the router's viewModel cast to TransactionsInteractor,
 * to a new TransactionsView. showLoadError later reaches that same view through currentView to
 * show a themed Snackbar. isCacheable does more than answer: each call first removes this router
 * from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.transactions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.TransactionsBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import app.wiring.ServiceLocator
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import transactions.payments.TransactionsInteractor
import app.ui.util.UiUtils

class TransactionsRouter(presenterProvider: PresenterProvider) : BaseViewRouter<TransactionsView, TransactionsInteractor, TransactionsInteractor, ServiceLocator>(presenterProvider)
{
    /**
     * Each call removes this router from Navigation, with the flag true, before reporting it as
     * cacheable, so every call repeats the removal.
     */
    override fun isCacheable(): Boolean
    {
        Navigation.removeRouter(this, true)

        return true
    }

    /**
     * Inflates with attachToRoot false, so the caller decides where the view is added. The id
     * variable is set just before each lookup, so a failing check leaves it on the first missing
     * view. For example, if the replenishments filter row is absent, id was just set to
     * ll_money_filter_replenishments and the exception reports that name. The app bar is checked
     * for presence but is not put into the binding.
     */
    override fun createView(parent: ViewGroup): SheetLifecycle
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_transitions, parent, false)
        var id = R.id.abl_view_money
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_view_money) != null) {
            id = R.id.iv_money_filter_all
            val ivAll = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_all)
            if (ivAll != null) {
                id = R.id.iv_money_filter_replenishments
                val ivReplenishments = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_replenishments)
                if (ivReplenishments != null) {
                    id = R.id.iv_money_filter_withdrawal
                    val ivWithdrawal = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_withdrawal)
                    if (ivWithdrawal != null) {
                        id = R.id.ll_money_filter_all
                        val llAll = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_money_filter_all)
                        if (llAll != null) {
                            id = R.id.ll_money_filter_replenishments
                            val llReplenishments = ViewBindings.findChildViewById<LinearLayout>(view,
                                R.id.ll_money_filter_replenishments)
                            if (llReplenishments != null) {
                                id = R.id.ll_money_filter_withdrawal
                                val llWithdrawal = ViewBindings.findChildViewById<LinearLayout>(view,
                                    R.id.ll_money_filter_withdrawal)
                                if (llWithdrawal != null) {
                                    id = R.id.rv_money_transactions
                                    val rvTransactions = ViewBindings.findChildViewById<RecyclerView>(view,
                                        R.id.rv_money_transactions)
                                    if (rvTransactions != null) {
                                        id = R.id.tb_view_money
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_money)
                                        if (toolbar != null) {
                                            id = R.id.tv_money_filter_all
                                            val tvAll = ViewBindings.findChildViewById<TextView>(view,
                                                R.id.tv_money_filter_all)
                                            if (tvAll != null) {
                                                id = R.id.tv_money_filter_replenishments
                                                val tvReplenishments = ViewBindings.findChildViewById<TextView>(view,
                                                    R.id.tv_money_filter_replenishments)
                                                if (tvReplenishments != null) {
                                                    id = R.id.tv_money_filter_withdrawal
                                                    val tvWithdrawal = ViewBindings.findChildViewById<TextView>(view,
                                                        R.id.tv_money_filter_withdrawal)
                                                    if (tvWithdrawal != null) {
                                                        // The root is cast without a check; a root that is
                                                        // not a ConstraintLayout fails here with a
                                                        // ClassCastException, not the missing-view exception
                                                        // below.
                                                        val root = view as ConstraintLayout
                                                        val binding = TransactionsBinding(root, ivAll, ivReplenishments,
                                                            ivWithdrawal, llAll, llReplenishments, llWithdrawal,
                                                            rvTransactions, toolbar, tvAll, tvReplenishments, tvWithdrawal)

                                                        // The router's viewModel is cast to
                                                        // TransactionsInteractor and shared with the view,
                                                        // which runs filtering, paging and navigation
                                                        // through this one instance.
                                                        return TransactionsView(binding, viewModel as TransactionsInteractor, parent.context)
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
        // Reached only when one of the lookups returned null; getResourceName turns the integer in
        // id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * When no view is current, nothing is shown and the error is dropped.
     */
    fun showLoadError() {
        val transactionsView: View? = this.currentView as View?
        if (transactionsView != null) {
            val context = transactionsView.context
            // Text and background colors follow the same dark or light choice, so both come from
            // the same theme pair.
            val isDark = UiUtils.isDarkTheme(context)

            val textColor = if (isDark) ContextCompat.getColor(context, R.color.color_text_primary_dark_theme)
            else ContextCompat.getColor(context, R.color.color_text_primary_light_theme)
            val backgroundColor = if (isDark) ContextCompat.getColor(context, R.color.color_background_toolbar_dark_theme)
            else ContextCompat.getColor(context, R.color.color_background_toolbar_light_theme)

            // The Snackbar is anchored to the current view and uses the long duration.
            Snackbar.make(transactionsView, R.string.load_data_error, Snackbar.LENGTH_LONG)
                .setTextColor(textColor)
                .setBackgroundTint(backgroundColor)
                .show()
        }
    }
}
