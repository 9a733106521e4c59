/*
 * Watches the focused view of every activity created after registration. On each focus change it
 * moves an attach listener to the new view, and when that view detaches it queues a one-shot idle
 * handler. Under the manager's lock, the handler does one of three things: it rewatches a served
 * view that is still in a window, it calls finishInputLocked, or it refocuses the served view's
 * decor view. The last two make the manager let go of the detached view.
 */
package app.ime

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Works around the InputMethodManager leak of API levels up to N: the manager keeps the last
 * served view, and with it its activity, after the view is detached. App registers it with the
 * fields and method it looked up by reflection (mH, mServedView, finishInputLocked).
 */
class InputMethodLeakCallbacks(
    private val inputMethodManager: InputMethodManager,
    private val lockField: Field,
    private val servedViewField: Field,
    private val finishInputLockedMethod: Method
) : Application.ActivityLifecycleCallbacks, MessageQueue.IdleHandler,
    View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Hooks each new activity's window so that focus changes anywhere in it reach
        // onGlobalFocusChanged.
        activity.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // A null new focus keeps the old listener in place, so the last focused view stays
        // watched.
        if (newFocus == null) return
        oldFocus?.removeOnAttachStateChangeListener(this)
        // Cancels a pending cleanup, since focus moved and the newly focused view is watched
        // instead.
        Looper.myQueue().removeIdleHandler(this)
        newFocus.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        // The served view is cleared once the queue is idle, after the detach has finished.
        Looper.myQueue().removeIdleHandler(this)
        Looper.myQueue().addIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        clearInputMethodManagerLeak()
        // Returning false removes the handler after one run, so cleanup runs once per detach.
        return false
    }

    private fun clearInputMethodManagerLeak() {
        try {
            val lock = lockField.get(inputMethodManager) ?: return
            // The served view is read and acted on while holding the lock object read from the
            // manager, so the check and the action happen together.
            synchronized(lock) {
                val servedView = servedViewField.get(inputMethodManager) as View? ?: return
                // A view has window visibility GONE when it is not attached to a window, so any
                // other value means it is still attached.
                if (servedView.windowVisibility != View.GONE) {
                    // Still attached: watch it again so a later detach clears it.
                    servedView.removeOnAttachStateChangeListener(this)
                    servedView.addOnAttachStateChangeListener(this)
                    return
                }
                val activity = servedView.context.findActivity()
                val decorView = activity?.window?.peekDecorView()
                // When there is no activity, or its decor view is missing or not attached,
                // finishInputLocked is called to clear the served view. Otherwise focusing the
                // decor view makes the manager serve that view instead.
                if (decorView == null || decorView.windowVisibility == View.GONE) {
                    finishInputLockedMethod.invoke(inputMethodManager)
                } else {
                    decorView.requestFocusFromTouch()
                }
            }
        } catch (e: Exception) {
            // Any exception from reflection is only logged, so a lookup failure does not stop the
            // app.
            Log.e("IMMLeaks", "Unexpected reflection exception", e)
        }
    }

    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        // Unwraps ContextWrapper layers until an Activity turns up; a chain with no Activity gives
        // null.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
