/*
 * Hosts a view binding inside a bottom sheet that sits over a full-screen backdrop, for a router
 * to attach through SheetLifecycle. onCreate builds three layers: a clickable backdrop, a
 * CoordinatorLayout offset by topMargin, and the sheet container. The container carries a
 * CustomBottomSheetBehavior that starts hidden. After a layout pass, awaitLayout schedules a
 * one-shot listener that expands the sheet on the next layout; the first pass is awaited only when
 * isAutoLayout is false. dismiss hides an open sheet and hands a sheet that is already hidden to
 * onContentReady.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Transition
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import app.common.RibInteractor
import app.common.SheetFlag
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior

/**
 * A null host context throws through the !! operator before any view is built, and the casts to VB
 * and VM are unchecked, so a wrong type fails only where a field is used.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBottomSheet<VB : ViewBinding, VM : RibInteractor>(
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

    /**
     * Created on the first getScope call only, so onDestroy can skip a scope that never existed.
     */
    private val scope = lazy { MainScope() }
    final override fun getScope(): CoroutineScope = scope.value

    private var savedState: Bundle? = null

    private val coordinator by lazy { CoordinatorLayout(context) }

    // Holds the sheet content; its layout params carry the bottom sheet behavior.
    val sheetContainer: Lazy<ViewGroup> = lazy {
        FrameLayout(context).apply {
            // WRAP_CONTENT height lets the sheet size itself to its content; onCreate later adds
            // the behavior to these same params.
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(viewBinding.root)
        }
    }

    /**
     * Reads the behavior that onCreate puts on the container params; called before onCreate it
     * finds none and the cast throws.
     */
    private val behavior = lazy {
        (sheetContainer.value.layoutParams as CoordinatorLayout.LayoutParams).behavior as CustomBottomSheetBehavior<*>
    }
    fun getBehavior(): CustomBottomSheetBehavior<*> = behavior.value

    @JvmField
    val rootContainer: Lazy<FrameLayout> = lazy {
        // Added first in onCreate, so it lies beneath the coordinator; a click on it calls
        // dismiss.
        FrameLayout(context).apply { setOnClickListener { dismiss() } }
    }

    open fun isAutoLayout() = true
    /**
     * While true, awaitLayout schedules nothing.
     */
    var layoutPending = false

    /** Set while a hidden sheet fades out before it is cancelled (ActionClickListener kind 20). */
    var isDismissing = false

    /** The names ActionClickListener uses: hide asks the sheet to hide, cancel ends a hidden one. */
    fun hide() = dismiss()
    fun cancel() = onContentReady()

    init {
        isFocusable = true
        isClickable = true
    }

    open val topMargin: Int get() = DEFAULT_MARGIN

    override fun onCreate() {
        addView(
            rootContainer.value,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(
            coordinator,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                setMargins(0, this@BaseBottomSheet.topMargin, 0, 0)
            }
        )
        val sheetParams = sheetContainer.value.layoutParams as CoordinatorLayout.LayoutParams
        // Must be set before getBehavior is first read, since that lazy value takes the behavior
        // from these params.
        sheetParams.behavior = CustomBottomSheetBehavior<View>(context, null)
        sheetParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        coordinator.addView(sheetContainer.value, sheetParams)
        // 5 = hidden
        getBehavior().setState(5)
        getBehavior().addBottomSheetCallback(SheetFlag(this))

        // With auto layout the expansion is scheduled at once; otherwise layoutListener waits for
        // one global layout pass and then schedules it.
        if (isAutoLayout()) awaitLayout()
        else viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    final override fun detach() = Unit

    final override fun attach() = Unit

    @JvmField
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            awaitLayout()
        }
    }

    /**
     * Two-step close: a call on a visible sheet only hides it, and a call while it is hidden hands
     * over to onContentReady.
     */
    override fun dismiss() {
        // 5 = hidden
        if (getBehavior().state == 5) onContentReady()
        else getBehavior().setState(5)
    }

    /**
     * Skipped when the sheet is already expanded or layoutPending is set; requestLayout forces the
     * pass that stateListener waits for, so the sheet expands only after its content has been laid
     * out.
     */
    fun awaitLayout() {
        // 3 = expanded
        if (!layoutPending && getBehavior().state != 3) {
            viewTreeObserver.addOnGlobalLayoutListener(stateListener)
            requestLayout()
        }
    }

    abstract fun onContentReady()

    open fun getContentView(): View? = null

    @JvmField
    val stateListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // 3 = expanded
            getBehavior().setState(3)
        }
    }

    /**
     * Null transitions make attachView and removeRouter add and remove the sheet without a
     * TransitionManager animation.
     */
    final override fun getExitTransition(): Transition? = null
    final override fun getEnterTransition(): Transition? = null
    final override fun restoreState(savedState: Bundle?) {
        this.savedState = savedState
    }
    final override fun getContainer(): ViewGroup = this
    /**
     * Creates the Bundle on first request and keeps it, so later writes land in the one that
     * detachView saves.
     */
    final override fun getSavedState(): Bundle = savedState ?: Bundle().also { savedState = it }

    final override fun onDestroy() {
        if (scope.isInitialized()) {
            getScope().coroutineContext.cancelChildren()
            getScope().cancel()
        }
        // Both listeners are removed in case the view is destroyed before the layout pass that
        // would have removed them.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnGlobalLayoutListener(stateListener)
    }

    companion object {
        const val DEFAULT_MARGIN = 0
    }
}
