/*
 * Builds an orders list screen as a FrameLayout holding a full-size RecyclerView with a centered
 * TextView added after it, so the text draws on top of the list. Everything is set up in init, and
 * emptyMessageView is assigned there so that it can be a non-null val. showEmptyMessage fills that
 * TextView from string resources and makes it visible. The nested layout manager keeps the list's
 * layout passes from failing on an index error.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import app.ui.common.EdgeSpacingDecoration
import ui.size.UiCallback as OrdersListPresenter
import ui.orders.scroll.OrdersScrollListener
import util.Preconditions

@SuppressLint("ViewConstructor")
class OrdersListView constructor(context: Context, val presenter: OrdersListPresenter) :
    FrameLayout(context) {
    val recyclerView: RecyclerView = RecyclerView(context)
    val emptyMessageView: TextView

    init {
        setBackgroundColor(
            Preconditions.getAttrColor(
                context,
                ru.aldera.hivetaxidriverapp.beemsk.R.attr.color_background
            )
        )
        with(recyclerView) {
            // This layout manager is defined at the end of the class; during layout it catches an
            // IndexOutOfBoundsException instead of letting it propagate.
            layoutManager = ExceptionLeanerLayoutManager(context)
            clipToPadding = false
            isVerticalScrollBarEnabled = true
            scrollBarSize = resources
                .getDimensionPixelSize(R.dimen._1sdp)
            // This tells the RecyclerView that adapter content changes do not change its own size,
            // so it can skip re-measuring itself.
            setHasFixedSize(true)
            // The listener is given this container view rather than the RecyclerView.
            addOnScrollListener(OrdersScrollListener(this@OrdersListView))
            addItemDecoration(
                EdgeSpacingDecoration(
                    R.dimen._4sdp, R.dimen._4sdp, R.dimen._4sdp, R.dimen._4sdp,
                    context, true
                )
            )
        }
        addView(
            recyclerView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // In landscape the message is capped at a width of 400sdp; in portrait it wraps its
        // content.
        val isLandScape = resources.configuration.orientation == ORIENTATION_LANDSCAPE
        val width =
            if (isLandScape) Preconditions.toIntPixels(
                resources
                    .getDimension(R.dimen._400sdp)
            ) else ViewGroup.LayoutParams.WRAP_CONTENT
        val params = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        val side =
            Preconditions.toIntPixels(context.resources.getDimension(R.dimen._13sdp))
        // The side margins are 13sdp; the bottom margin is 25sdp in landscape and 65sdp in
        // portrait, which lifts the centered text above the middle.
        params.setMargins(
            side,
            0,
            side,
            if (isLandScape) Preconditions.toIntPixels(
                resources
                    .getDimension(R.dimen._25sdp)
            ) else Preconditions.toIntPixels(resources.getDimension(R.dimen._65sdp))
        )
        emptyMessageView = TextView(context)
        with(
            emptyMessageView,
            {
                // The size is already a pixel value from the dimension, so COMPLEX_UNIT_PX applies
                // it without scaling it again.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen._20sdp).toFloat()
                )
                gravity = Gravity.CENTER
            })
        addView(emptyMessageView, params)
    }

    /**
     * Without a tariff, currentStage is ignored. With a tariff, stage 0 shows the no current
     * orders text and 1 the no preorders text. Any other value, such as 2 or -1, shows the no my
     * orders text. This method only sets the view visible and never hides it.
     */
    fun showEmptyMessage(currentStage: Int, hasTariff: Boolean) {
        val message: String
        if (hasTariff) {
            message = resources.getString(
                when (currentStage) {
                    0 -> ru.aldera.hivetaxidriverapp.beemsk.R.string.orders_list_no_current_orders
                    1 -> ru.aldera.hivetaxidriverapp.beemsk.R.string.orders_list_no_preorders
                    else -> ru.aldera.hivetaxidriverapp.beemsk.R.string.orders_list_no_my_orders
                }
            )
        } else {
            message = resources.getString(ru.aldera.hivetaxidriverapp.beemsk.R.string.view_orders_empty_tariff_info)
        }
        with(emptyMessageView, {
            text = message
            visibility = View.VISIBLE
        })
    }

    class ExceptionLeanerLayoutManager constructor(context: Context) :
        LinearLayoutManager(context) {
        /*
         * Перехватываем IndexOutOfBoundsException при раскладке элементов
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                // If the superclass throws, the stack trace is printed and this layout pass simply
                // ends.
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
