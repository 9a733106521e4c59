/*
 * Router for the withdrawal history screen. createView inflates view_withdrawal_history, wraps its
 * FrameLayout root in FrameWrapperBinding and builds this package's WithdrawalView around the
 * router's viewModel. isCacheable answers true and also removes this router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_history

import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.LayoutInflater
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.FrameWrapperBinding
import app.wiring.ServiceLocator
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ui.withdrawal.WithdrawalHistoryViewModel

class WithdrawalHistoryRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<WithdrawalView, WithdrawalHistoryViewModel, WithdrawalHistoryViewModel, ServiceLocator>(
        presenterProvider
    ) {
    override fun createView(parent: ViewGroup): SheetLifecycle {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_withdrawal_history, parent, false)
            ?: throw NullPointerException("rootView")
        val binding = FrameWrapperBinding(rootView as FrameLayout)

        return WithdrawalView(
            binding,
            viewModel,
            parent.context
        )
    }

    override fun isCacheable(): Boolean {
        // The history view calls isCacheable when Back is pressed, so this call is how Back takes
        // the router out of Navigation.
        Navigation.removeRouter(this, true)
        return true
    }
}
