/*
 * Hosts a view binding as a full-size view that a router attaches through SheetLifecycle, with 170
 * ms fade transitions for entering and leaving. onCreate only adds the binding root. State lives
 * in a Bundle that restoreState replaces and getSavedState creates on demand. getActivity walks
 * the context wrappers to the AppCompatActivity and caches it until onDestroy, which also cancels
 * the coroutine scope if it was ever created.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import app.common.RibInteractor
import app.common.SheetLifecycle

/**
 * A null host context throws at construction through the !! operator.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFrameLayout<VB : ViewBinding, VM : RibInteractor>(
    binding: ViewBinding,
    interactor: RibInteractor,
    hostContext: Context?
) : FrameLayout(hostContext!!), SheetLifecycle {

    @JvmField val viewBinding: VB = binding as VB
    @JvmField val viewModel: VM = interactor as VM
    // The same binding and view model under the other names the views use.
    @JvmField val binding: VB = viewBinding
    @JvmField val interactor: VM = viewModel
    @JvmField val presenter: VM = viewModel

    private val scope = lazy { MainScope() }
    final override fun getScope(): CoroutineScope = scope.value
    fun viewScope(): CoroutineScope = getScope()

    private var savedState: Bundle? = null

    init {
        isFocusable = true
        isClickable = true
    }

    override fun restoreState(savedState: Bundle?) {
        this.savedState = savedState
    }

    /**
     * Targeted at this view only, so the fade does not animate siblings in the same container.
     */
    private val enterFade = Fade(Fade.IN).apply {
        addTarget(this@BaseFrameLayout)
        translationX = 0f
        translationY = 0f
        duration = 170L
    }
    override fun getEnterTransition(): Transition? = enterFade

    override fun detach() = Unit

    override fun attach() = Unit

    private val exitFade = Fade(Fade.OUT).apply {
        addTarget(this@BaseFrameLayout)
        translationX = width.toFloat()
        translationY = height.toFloat()
        duration = 170L
    }
    override fun getExitTransition(): Transition? = exitFade

    final override fun getContainer(): ViewGroup = this

    /**
     * Creates the Bundle on first request and keeps it, so later writes land in the one that
     * detachView saves.
     */
    override fun getSavedState(): Bundle = savedState ?: Bundle().also { savedState = it }

    /** The saved state as it stands: null until one was restored or asked for. */
    fun peekSavedState(): Bundle? = savedState

    private var cachedActivity: AppCompatActivity? = null

    /**
     * Follows baseContext links from the view's context; for example, a theme wrapper around the
     * activity is unwrapped in one step. Throws IllegalStateException if no AppCompatActivity is
     * in the chain.
     */
    fun getActivity(): AppCompatActivity {
        return cachedActivity ?: run {
            var ctx: Context = context
            while (ctx is ContextWrapper) {
                if (ctx is AppCompatActivity) return ctx.also { cachedActivity = it }
                ctx = ctx.baseContext
            }
            throw IllegalStateException("AppCompatActivity not found")
        }
    }

    val activity: AppCompatActivity
        @JvmName("activityValue") get() = getActivity()

    override fun onCreate() {
        addView(viewBinding.root)
    }

    override fun onDestroy() {
        // Drops the cached activity so a destroyed view keeps no reference to it.
        cachedActivity = null
        // The scope is cancelled only if getScope ever created it.
        if (scope.isInitialized()) {
            getScope().coroutineContext.cancelChildren()
            getScope().cancel()
        }
    }
}
