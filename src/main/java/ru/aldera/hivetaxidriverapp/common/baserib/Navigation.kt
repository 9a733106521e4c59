/*
 * Keeps a process-wide stack of ComponentOwners and the container their views are added to. push
 * appends an owner; for a view router it first detaches the topmost view router's view, then
 * creates and attaches the new one with transitions. removeRouter tears down one view router and
 * re-attaches the nearest view router below it. popTo removes owners above a named view router,
 * and clearAll empties everything and drops the container and activity. Owners are matched by
 * getName, so names act as the keys of the stack.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import android.view.ViewGroup
import androidx.transition.TransitionManager
import java.util.concurrent.CopyOnWriteArrayList
import app.common.ComponentOwner
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

@SuppressLint("StaticFieldLeak")
object Navigation {
    /**
     * A CopyOnWriteArrayList, so find and any iterate a stable snapshot even while owners are
     * added or removed.
     */
    val stack = CopyOnWriteArrayList<ComponentOwner>()
    val routers get() = stack
    /**
     * While null, push still stacks view routers but creates no view for them, and removals skip
     * the view teardown.
     */
    var container: ViewGroup? = null
    @JvmField
    var activity: MainActivity? = null
    val mainActivity: MainActivity? get() = activity

    @JvmField
    val instance: Navigation = this

    fun getApp(): Context = App.instance.applicationContext

    // The application context under the names the callers use.
    @JvmStatic
    fun getAppContext(): Context = getApp()
    fun appContext(): Context = getApp()
    val appContext: Context @JvmName("appContextValue") get() = getApp()
    fun getContext(): Context = getApp()
    fun context(): Context = getApp()
    fun requireContext(): Context = getApp()
    val context: Context @JvmName("contextValue") get() = getApp()

    fun showMessage(resId: Int, duration: Int) = Toast.makeText(getApp(), resId, duration).show()
    fun showToast(resId: Int, duration: Int) = showMessage(resId, duration)

    // Other names of push.
    fun attach(owner: ComponentOwner, replace: Boolean) = push(owner, replace)
    fun addRouter(owner: ComponentOwner, replace: Boolean) = push(owner, replace)
    fun attachRouter(owner: ComponentOwner, replace: Boolean) = push(owner, replace)
    fun navigateTo(owner: ComponentOwner, replace: Boolean) = push(owner, replace)

    @JvmStatic
    fun push(owner: ComponentOwner, replace: Boolean) {
        // A replace push for a name already on the stack keeps the existing owner and releases the
        // new one instead.
        if (replace && contains(owner.getName())) {
            owner.release()
            return
        }

        if (owner is BaseViewRouter<*, *, *, *>) {
            container?.let {
                // Only the topmost view router, type 2, is detached; plain components above it are
                // passed over.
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
        // The owner is stacked even when no view was created.
        stack.add(owner)
    }

    fun findByTag(name: String?) = stack.find { it.getName() == name }
    @JvmStatic
    fun findRouter(name: String?) = findByTag(name)

    @JvmStatic
    fun removeRouter(name: String?) = removeByTag(name)

    @JvmStatic
    fun removeByTag(name: String?) {
        // Does nothing for an unknown name or for a plain component.
        findByTag(name)?.let { if (it is BaseViewRouter<*, *, *, *>) removeRouter(it, true) }
    }

    // Other names of removeRouter.
    @JvmStatic
    fun navigateBack(target: ComponentOwner, useTransition: Boolean) = removeRouter(target, useTransition)
    @JvmStatic
    fun close(target: ComponentOwner, useTransition: Boolean) = removeRouter(target, useTransition)
    fun detach(target: ComponentOwner, useTransition: Boolean) = removeRouter(target, useTransition)
    fun remove(target: ComponentOwner, useTransition: Boolean) = removeRouter(target, useTransition)

    /**
     * A plain component (no view) is released and dropped through removeComponent.
     */
    @JvmStatic
    fun removeRouter(owner: ComponentOwner, useTransition: Boolean) {
        if (owner !is BaseViewRouter<*, *, *, *>) return removeComponent(owner)
        val target: BaseViewRouter<*, *, *, *> = owner
        target.currentView?.detach()

        var showItem = false
        // Because detachView(false) saves no state and leaves the view in place, the view is found
        // by its tag below and destroyed here.
        target.detachView(false)
        container?.let {
            target.currentView = null

            // Only a tagged view that is SheetLifecycle is destroyed and removed; any other view
            // with the tag stays.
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

    @JvmStatic
    fun popTo(name: String?) {
        val item = findByTag(name)
        if (item != null) {
            if (item !is BaseViewRouter<*, *, *, *>)
                return
            var i = stack.size - 1
            // Checking against stack.size as well keeps i in range after removeRouter shrinks the
            // list.
            while (i > -1 && i < stack.size) {
                val current = stack[i]
                if (current is BaseViewRouter<*, *, *, *>) {
                    // Stops at the named router, which stays on the stack; owners that are neither
                    // view routers nor type 1 are left in place.
                    if (current.getName() == name) return
                    removeRouter(current, false)
                } else if (current.getType().toInt() == 1) removeComponent(current)
                i--
            }
        }
    }

    fun clear() = clearAll()

    fun clearAll() {
        // Walking from the top means removeAt never shifts an entry still to be visited; owners
        // that are neither view routers nor type 1 stay on the stack.
        for (i in stack.size - 1 downTo 0) {
            val current = stack[i]
            if (current is BaseViewRouter<*, *, *, *>) {
                current.currentView?.detach()
                current.detachView(false)
                (container?.findViewWithTag<ViewGroup>(current.getName()) as? SheetLifecycle)?.onDestroy()
                current.release()
                stack.removeAt(i)
            } else if (current.getType().toInt() == 1) {
                current.release()
                stack.removeAt(i)
            }
        }

        // After this, push creates no views until container is set again.
        container?.removeAllViews()
        container = null
        activity = null
    }

    fun removeComponent(owner: ComponentOwner) {
        if (owner is BaseViewRouter<*, *, *, *>)
            throw IllegalArgumentException("For BaseViewRouter must be use removeViewComponent() function")
        owner.release()
        stack.remove(owner)
    }

    /**
     * Plain name equality, so a null tag matches owners whose name is null.
     */
    fun contains(tag: String?) = stack.any { it.getName() == tag }
    fun isShown(tag: String?) = contains(tag)
    fun hasRouter(tag: String?) = contains(tag)
    fun hasDialog(tag: String?) = contains(tag)

    /**
     * Only the highest view router on the stack is compared; plain components above it are
     * ignored, and a stack with no view router gives false.
     */
    fun isTopRouter(tag: String?): Boolean {
        for (i in stack.size - 1 downTo 0) {
            val item = stack[i]
            if (item is BaseViewRouter<*, *, *, *>) return item.getName() == tag
        }
        return false
    }
}
