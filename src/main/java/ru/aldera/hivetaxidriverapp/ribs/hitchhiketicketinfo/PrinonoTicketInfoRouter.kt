/*
 * Routes the ticket-info screen by inflating its binding into a PrinonoTicketInfoView wired to the
 * router's viewModel. On isCacheable it closes the sheet if one is shown, or otherwise removes
 * itself from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.PrinonoTicketInfoBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.jalsaren.TicketInfoContract
import app.jalsaren.TicketInfoPresenter

@StabilityInferred(parameters = 0)
class PrinonoTicketInfoRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<PrinonoTicketInfoView, TicketInfoPresenter, TicketInfoPresenter, TicketInfoContract>(
        presenterProvider
    ) {

    override fun createView(parentViewGroup: ViewGroup): RibView {
        // attachToRoot is false, so the inflated layout is not added to parentViewGroup here.
        return PrinonoTicketInfoView(
            PrinonoTicketInfoBinding.inflate(
                LayoutInflater.from(parentViewGroup.context),
                parentViewGroup,
                false
            ),
            viewModel,
            parentViewGroup.context
        )
    }

    override fun isCacheable(): Boolean {
        // If a sheet is showing, closing goes through dismiss; if not, the router is removed from
        // Navigation directly, and both paths return true.
        val bottomSheet = currentView
        if (bottomSheet != null) {
            bottomSheet.dismiss()
        } else {
            Navigation.removeRouter(this, true)
        }
        return true
    }
}
