package ru.aldera.hivetaxidriverapp.common.baserib

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.transition.TransitionManager
import java.util.concurrent.CopyOnWriteArrayList
import app.common.ComponentOwner
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

/**
 * Process-wide stack of routers and components; container and activity are cleared in clearAll.
 */
@SuppressLint("StaticFieldLeak")
object Navigation {
    /**
     * Copy-on-write so removals inside the downward index loops do not disturb iteration.
     */
    val stack = CopyOnWriteArrayList<ComponentOwner>()
    var container: ViewGroup? = null
    var activity: MainActivity? = null

    fun getApp(): Context = App.app.applicationContext

    fun push(owner: ComponentOwner, replace: Boolean) {
        // With replace set, a duplicate name is released and never pushed, so names stay unique.
        if (replace && contains(owner.getName())) {
            owner.release()
            return
        }

        if (owner is BaseViewRouter<*, *, *, *>) {
            container?.let {
                // Only the topmost view router is detached before the new one is shown above it.
                for (i in stack.size - 1 downTo 0) {
                    val item = stack[i]
                    if (item.getType().toInt() == 2) {
                        (item as BaseViewRouter<*, *, *, *>).currentView?.detach()
                        break
                    }
                }
                BaseViewRouter.attachView(owner, it, 6)
                owner.currentView?.attach()
            }
        }
        stack.add(owner)
    }

    fun findByTag(name: String?) = stack.find { it.getName() == name }

    fun removeByTag(name: String?) {
        findByTag(name)?.let { if (it is BaseViewRouter<*, *, *, *>) removeRouter(it, true) }
    }

    fun removeRouter(target: BaseViewRouter<*, *, *, *>, useTransition: Boolean) {
        target.currentView?.detach()

        var showItem = false
        // Passes false so no state is saved; the matching view is destroyed below, through the
        // container lookup.
        target.detachView(false)
        container?.let {
            target.currentView = null

            it.findViewWithTag<ViewGroup>(target.getName())?.let { v ->
                if (v is SheetLifecycle) {
                    if (useTransition) v.getExitTransition()?.let { transition ->
                        TransitionManager.beginDelayedTransition(it, transition)
                    }
                    v.onDestroy()
                    it.removeView(v)
                }
            }
        }

        target.release()

        // Drop the router from the stack, then show the nearest view router below it
        for (i in stack.size - 1 downTo 0) {
            val item = stack[i]
            if (showItem && item is BaseViewRouter<*, *, *, *>) {
                item.currentView?.attach()
                break
            } else if (item.getName() == target.getName()) {
                stack.removeAt(i)
                showItem = true
            }
        }
    }

    /**
     * Removes everything above the named view router, newest first, and keeps the named router
     * itself; a name that belongs to no view router leaves the stack unchanged.
     */
    fun popTo(name: String?) {
        val item = findByTag(name)
        if (item != null) {
            if (item !is BaseViewRouter<*, *, *, *>)
                return
            var i = stack.size - 1
            // The upper bound check guards the index after removals shrink the stack.
            while (i > -1 && i < stack.size) {
                val current = stack[i]
                if (current is BaseViewRouter<*, *, *, *>) {
                    if (current.getName() == name) return
                    removeRouter(current, false)
                } else if (current.getType().toInt() == 1) removeComponent(current)
                i--
            }
        }
    }

    fun clearAll() {
        // Only types 1 and 2 are released and removed; entries of any other type stay on the
        // stack.
        for (i in stack.size - 1 downTo 0) {
            val current = stack[i]
            if (current is BaseViewRouter<*, *, *, *>) {
                current.currentView?.detach()
                current.detachView(false)
                current.release()
                stack.removeAt(i)
            } else if (current.getType().toInt() == 1) {
                current.release()
                stack.removeAt(i)
            }
        }

        container?.removeAllViews()
        container = null
        activity = null
    }

    fun removeComponent(owner: ComponentOwner) {
        if (owner is BaseViewRouter<*, *, *, *>)
            // View routers need removeRouter so their views are torn down as well.
            throw IllegalArgumentException("For BaseViewRouter must be use removeViewComponent() function")
        owner.release()
        stack.remove(owner)
    }

    fun contains(tag: String?) = stack.any { it.getName() == tag }

    /**
     * Compares the name against the topmost view router only; plain components are skipped.
     */
    fun isTopRouter(tag: String?): Boolean {
        for (i in stack.size - 1 downTo 0) {
            val item = stack[i]
            if (item is BaseViewRouter<*, *, *, *>) return item.getName() == tag
        }
        return false
    }
}
