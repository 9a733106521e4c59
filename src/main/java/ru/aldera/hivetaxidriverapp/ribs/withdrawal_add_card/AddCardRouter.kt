/*
 * Router for the add-card step. createView inflates view_add_card, wraps its FrameLayout root in
 * FrameLayoutBinding2 and builds this package's WithdrawalView, which treats the router's
 * viewModel as an AddCardPresenter. isCacheable answers true and, on each call, also removes this
 * router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.LayoutInflater
import app.addcard.AddCardListener
import app.addcard.AddCardPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.FrameLayoutBinding2
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class AddCardRouter(presenterProvider: PresenterProvider) : BaseViewRouter<WithdrawalView, AddCardListener, AddCardPresenter, PresenterProvider>(presenterProvider) {
    override fun createView(parent: ViewGroup): SheetLifecycle {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.view_add_card, parent, false)
            ?: throw NullPointerException("rootView")
        val binding = FrameLayoutBinding2(rootView as FrameLayout)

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
