/*
 * Shows an order's history details in a bottom sheet whose content view is a centered progress
 * bar, which stays visible until showContent hides it. onCreate connects the route RecyclerView to
 * the view's AddressListAdapter and then starts collecting the interactor's state through a
 * HistoryDetailsUpdateAction bound to this view. onContentReady removes the owning
 * HistoryOrderDetailsRouter from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorderdetails

import app.driver2.AddressListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.intuit.sdp.R
import app.ui.common.EdgeSpacingDecoration
import m2.ViewFlows.launchCollect
import layouts.HistoryOrderDetailsBinding
import app.money.HistoryDetailsUpdateAction
import app.money.MoneyInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.ui.util.LayoutDirectionUtils

@SuppressLint("ViewConstructor")
class HistoryOrderDetailsView(binding: HistoryOrderDetailsBinding,
    viewModel: MoneyInteractor,
    context: Context
) : BaseBottomSheet<HistoryOrderDetailsBinding, MoneyInteractor>(binding, viewModel, context) {

    /**
     * Exposed to Java callers as a plain field. The same instance is set as the route list's
     * adapter in onCreate.
     */
    @JvmField internal val adapter = AddressListAdapter()
    /**
     * The progress bar is a 44sdp square, centered by gravity when it is placed in a FrameLayout.
     */
    val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen._44sdp), resources.getDimensionPixelSize(R.dimen._44sdp)
        ).apply { gravity = Gravity.CENTER }
    }

    /** The order has arrived (HistoryDetailsUpdateAction): the progress bar gives way to it. */
    fun showContent() {
        progressBar.visibility = View.GONE
    }

    /**
     * Called after the view has been created.
     */
    override fun onCreate() {
        super.onCreate()

        with(binding.routeList) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@HistoryOrderDetailsView.adapter
            addItemDecoration(EdgeSpacingDecoration(this.context))
        }

        // Collection starts only after the route list has its layout manager, adapter and
        // decoration. HistoryDetailsUpdateAction is given this view and null.
        launchCollect(this, viewModel.state, HistoryDetailsUpdateAction(this, null))
    }

    override fun isAutoLayout(): Boolean = false

    override val topMargin: Int
        get() = when {
            // Right-to-left layouts get 47sdp, and all others get 40sdp.
            LayoutDirectionUtils.isRtl(this) -> resources.getDimensionPixelSize(R.dimen._47sdp)
            else -> resources.getDimensionPixelSize(R.dimen._40sdp)
        }

    override fun getContentView(): View = progressBar

    override fun onContentReady() {
        // The cast throws ClassCastException if the interactor's router is any other router type.
        val router = viewModel.router as HistoryOrderDetailsRouter
        Navigation.removeRouter(router, true)
    }
}
