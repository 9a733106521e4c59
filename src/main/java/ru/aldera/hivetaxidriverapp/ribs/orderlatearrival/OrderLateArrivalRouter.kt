/*
 * Builds the late-arrival bottom sheet. createView inflates view_late_arrival, checks that the six
 * LinearLayoutCompat buttons and the title text view are present, then wraps the ConstraintLayout
 * root in a ConstraintLayoutBinding for OrderLateArrivalView. If a child is missing, it throws and
 * names the first absent id. isCacheable removes this router from Navigation before returning
 * true, and OrderLateArrivalView calls it once its content is ready.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderlatearrival

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintLayoutBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.late.OrderLateArrivalPresenter
import app.late.ViewOwner
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderLateArrivalRouter(
    presenterProvider: PresenterProvider
) : BaseViewRouter<OrderLateArrivalView, OrderLateArrivalPresenter, OrderLateArrivalPresenter, ViewOwner>(
    presenterProvider
) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_late_arrival, parentViewGroup, false)
        // Every required child view must exist, otherwise the id of the first missing one is reported
        var missingId = R.id.fl_view_late_10
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_10) != null) {
            missingId = R.id.fl_view_late_15
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_15) != null) {
                missingId = R.id.fl_view_late_20
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_20) != null) {
                    missingId = R.id.fl_view_late_25
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_25) != null) {
                        missingId = R.id.fl_view_late_3
                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_3) != null) {
                            missingId = R.id.fl_view_late_5
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.fl_view_late_5) != null) {
                                missingId = R.id.tv_view_late_title
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_late_title) != null) {
                                    val layout = view as ConstraintLayout
                                    return OrderLateArrivalView(
                                        ConstraintLayoutBinding(layout, 3),
                                        viewModel,
                                        parentViewGroup.context
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a check fails; getResourceName puts the full resource name of
        // the missing id into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        // Each call removes this router from Navigation before returning true, so a caller that
        // only wants the flag still removes the router.
        Navigation.removeRouter(this, true)
        return true
    }
}
