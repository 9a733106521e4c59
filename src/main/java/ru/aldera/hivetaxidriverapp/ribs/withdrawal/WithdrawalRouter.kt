/*
 * Router for the withdrawal screen. createView inflates view_withdrawal without attaching it to
 * parent, wraps its FrameLayout root in a FrameContainerBinding and builds a WithdrawalView from
 * it and the router's viewModel. isCacheable answers true, and each call also removes this router
 * from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.LayoutInflater
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.FrameContainerBinding
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import withdrawal.ui.WithdrawalListener
import withdrawal.ui.WithdrawalPresenter
import withdrawal.ui.WithdrawalRibComponent

class WithdrawalRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<WithdrawalView, WithdrawalListener, WithdrawalPresenter, WithdrawalRibComponent>(
        presenterProvider
    ) {
    override fun createView(parent: ViewGroup): SheetLifecycle {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_withdrawal, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        val binding = FrameContainerBinding(rootView as FrameLayout)

        return WithdrawalView(
            binding,
            viewModel,
            parent.context
        )
    }

    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }
}
