/*
 * Builds the earnings history sheet for its base router and reports it as cacheable. createView
 * inflates view_history into the container without attaching it and binds it with
 * HistoryChartBinding. It then hands the binding, the view model and the container's context to
 * HistoryView.
 */
package ru.aldera.hivetaxidriverapp.ribs.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.SheetLifecycle
import app.history.HistoryComponent
import app.history.HistoryViewModel
import app.ui.binding.HistoryChartBinding
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

/**
 * Router of the earnings history screen (view_history), opened from the money screen.
 */
class HistoryRouter(component: HistoryComponent) :
    BaseViewRouter<HistoryView, HistoryViewModel, HistoryViewModel, HistoryComponent>(component) {

    override fun createView(container: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_history, container, false)
        return HistoryView(HistoryChartBinding.bind(view), getViewModel(), container.context)
    }

    /**
     * Like the other money screens, it takes itself off Navigation before reporting true.
     */
    override fun isCacheable(): Boolean {
        // The second argument is passed as true; the router is dropped from Navigation before the
        // true result reaches the caller.
        Navigation.removeRouter(this, true)
        return true
    }
}
