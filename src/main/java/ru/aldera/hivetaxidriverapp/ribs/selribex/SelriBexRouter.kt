/*
 * Routes the SelriBex screen: createView inflates SelriBexBinding into a SelriBexView bound to the
 * router's viewModel. isCacheable, which goBack also uses, removes the router from Navigation and
 * returns true.
 */
package ru.aldera.hivetaxidriverapp.ribs.selribex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.SelriBexBinding
import selribex.HistoryComponent as HistoryFeature
import selribex.SelriBexPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class SelriBexRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<SelriBexView, SelriBexPresenter, SelriBexPresenter, HistoryFeature>(
        presenterProvider
    ) {

    override fun isCacheable(): Boolean {
        // No view is dismissed first; the router is removed at once, with true passed to
        // Navigation.
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // The Boolean result is discarded; only the removal from Navigation matters here.
        isCacheable()
    }

    override fun createView(parentViewGroup: ViewGroup): RibView {
        val inflate = SelriBexBinding.inflate(
            LayoutInflater.from(parentViewGroup.context),
            parentViewGroup, false
        )
        return SelriBexView(inflate, viewModel, parentViewGroup.context)
    }
}
