/*
 * Base for routers that own a view: createView builds it, and the companion attachView adds it to
 * a container and restores the state the router saved. detachView can save that state and destroy
 * the view. getType returns 2, which Navigation uses to tell view routers from plain components.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.os.Bundle
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.presenter.BasePresenter
import app.common.ComponentOwner
import app.common.PresenterProvider
import app.common.RibInteractor
import app.common.SheetLifecycle

abstract class BaseViewRouter<V : SheetLifecycle, VM : RibInteractor, I : BasePresenter, C>(
    component: PresenterProvider?
) : ComponentOwner(component) {

    override fun getType(): Byte = 2

    var currentView: SheetLifecycle? = null
    var savedState: Bundle? = null

    abstract override fun isCacheable(): Boolean
    abstract fun createView(container: ViewGroup): SheetLifecycle

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(): VM = component.getPresenter() as VM

    val viewModel: VM
        @JvmName("viewModel") get() = getViewModel()
    val presenter: VM
        @JvmName("presenterValue") get() = getViewModel()
    val vm: VM
        @JvmName("vmValue") get() = getViewModel()

    fun detachView(useTransition: Boolean) {
        // With useTransition false only the reference is cleared; the view itself stays in its
        // container and keeps no saved state.
        val view = currentView ?: return
        if (useTransition) {
            savedState = view.getSavedState()
            view.onDestroy()
        }
        currentView = null
    }

    companion object {
        @JvmStatic
        fun attachView(router: BaseViewRouter<*, *, *, *>, container: ViewGroup, transitionFlags: Int) {
            // bit 4 enables the enter transition
            val useTransition = (transitionFlags and 4) != 0

            val view = router.createView(container).also { it.onCreate() }
            // Tagging with the router name lets Navigation find this view again with
            // findViewWithTag.
            val viewRoot = view.getContainer().apply { tag = router.getName() }

            if (useTransition) view.getEnterTransition()?.let { transition ->
                TransitionManager.beginDelayedTransition(
                    container,
                    transition
                )
            }
            container.addView(viewRoot)
            // State is restored after the view is in the container, from whatever detachView last
            // saved.
            view.restoreState(router.savedState)
            router.currentView = view
        }
    }

}
