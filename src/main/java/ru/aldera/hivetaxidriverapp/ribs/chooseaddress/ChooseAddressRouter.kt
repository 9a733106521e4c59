/*
 * Closes the address-picking screen and builds its view. When a view is attached, closing goes
 * through the view's navigateBack. Without a view, it removes the return-trip component's router,
 * if there is one, and then this screen's router, the same steps navigateBack takes once its
 * address list is closed.
 */
package ru.aldera.hivetaxidriverapp.ribs.chooseaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.chooseaddress.ChooseAddressPresenter
import databinding.ViewChooseAddressBinding
import app.wiring.SwitchProvider
import app.presenter.BasePresenter
import app.common.SheetLifecycle as BaseView
import app.common.PresenterProvider
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class ChooseAddressRouter(
    builder: PresenterProvider,
) : BaseViewRouter<ChooseAddressView, ChooseAddressPresenter, ChooseAddressPresenter, SwitchProvider>(
    builder
) {

    /**
     * Returns true on both paths.
     */
    override fun isCacheable(): Boolean {
        val view = currentView as ChooseAddressView?
        if (view != null) {
            view.navigateBack()
        } else {
            val presenter = component.getPresenter() as ChooseAddressPresenter

            presenter.returnTripAction?.also {
                Navigation.removeComponent((it as BasePresenter).getRouter())
            }

            Navigation.removeRouter(presenter.getRouter(), true)
        }
        return true
    }

    /**
     * The binding is inflated without attaching it to the parent, which only supplies the context
     * and layout params; the base class's viewModel is passed in as the view's presenter.
     */
    override fun createView(parentViewGroup: ViewGroup): BaseView {
        return ChooseAddressView(
            ViewChooseAddressBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup, false),
            viewModel,
            parentViewGroup.context,
        )
    }
}
