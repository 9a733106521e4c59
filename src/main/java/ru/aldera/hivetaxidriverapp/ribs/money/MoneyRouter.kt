/*
 * Builds the money screen for the router framework. createView inflates the view_money layout
 * without attaching it and wraps it, together with the router's viewModel, in a MoneyView that
 * serves as the sheet's lifecycle object. isCacheable also removes the router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.money

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.WrapperViewBinding
import com.google.android.material.appbar.AppBarLayout
import app.money.ui.HistoryDependencies as MoneyComponent
import app.money.ui.MoneyPresenter
import app.money.ui.MoneyPresenter as MoneyViewModel
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class MoneyRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<MoneyView, MoneyViewModel, MoneyPresenter, MoneyComponent>(
        presenterProvider
    ) {
    /**
     * This has a side effect beyond its answer: each call removes this router from Navigation,
     * passing true, and only then returns true. Calling it more than once repeats the removal.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // attachToRoot is false, so the inflated tree is not yet added to parentViewGroup. The
        // parent only supplies layout parameters and the context.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_money, parentViewGroup, false)
        // Поиск дочерних представлений макета; результаты не используются
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_view_money)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_all)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_replenishments)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_money_filter_withdrawal)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_money_filter_all)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_money_filter_replenishments)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_money_filter_withdrawal)
        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_money_transactions)
        ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_money)
        ViewBindings.findChildViewById<View>(view, R.id.v_fragment_money_filter)
        // The context passed on is the parent's, the same one used for inflation.
        return MoneyView(WrapperViewBinding(view, 1), viewModel, parentViewGroup.context)
    }
}
