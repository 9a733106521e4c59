/*
 * Builds the view for the LantaZa screen. createView inflates view_waiting_payment without
 * attaching it to the parent, wraps the root in a FrameBinding and passes it, with the router's
 * viewModel, to LantaZaView.
 */
package ru.aldera.hivetaxidriverapp.ribs.lantaza

import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.LayoutInflater
import app.ui.binding.FrameBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.lantaza.LantaZaPresenter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import app.wiring.ProvidingFactory as GenericProvider

class LantaZaRouter(
    presenterProvider: PresenterProvider
) : BaseViewRouter<LantaZaView, LantaZaPresenter, LantaZaPresenter, GenericProvider>(
    presenterProvider
) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_waiting_payment, parentViewGroup, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        val binding = FrameBinding(view as FrameLayout)
        return LantaZaView(binding, viewModel, parentViewGroup.context)
    }

    override fun isCacheable() = true
}
