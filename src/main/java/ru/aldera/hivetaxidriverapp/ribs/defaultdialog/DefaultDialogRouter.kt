/*
 * Builds a generic dialog view with a title, a message and two buttons, and decides whether the
 * dialog may be dismissed. createView inflates view_dialog_default and looks up message, negative,
 * positive and title in that order. It passes them with the root to DefaultDialogBinding and
 * DefaultDialogView. isCacheable reads the component's config. When the dialog is cancelable, it
 * notifies the optional callback and then removes the component's router. Otherwise it changes
 * nothing.
 */
package ru.aldera.hivetaxidriverapp.ribs.defaultdialog

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import binding.DefaultDialogBinding
import app.dialog.DialogComponent
import app.common.PresenterProvider as DialogRegistry
import app.common.SheetLifecycle as RibView
import app.common.PresenterProvider as ViewRouterBuilder
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class DefaultDialogRouter(builder: ViewRouterBuilder
) : BaseViewRouter<DefaultDialogView, DialogComponent, DialogComponent, DialogRegistry>(
        builder
) {

    // Inflates the layout and binds its child views; fails with the name of the first missing view.
    override fun createView(parentViewGroup: ViewGroup): RibView {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_dialog_default, parentViewGroup, false)
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException instead of the missing-view message.
        val root = view as FrameLayout
        // missingId follows each lookup, so the exception names the first of the four views that
        // was not found.
        var missingId = R.id.tv_default_dialog_message
        val message = ViewBindings.findChildViewById<TextView>(view, R.id.tv_default_dialog_message)
        if (message != null) {
            missingId = R.id.tv_default_dialog_negative
            val negative = ViewBindings.findChildViewById<TextView>(view, R.id.tv_default_dialog_negative)
            if (negative != null) {
                missingId = R.id.tv_default_dialog_positive
                val positive = ViewBindings.findChildViewById<TextView>(view, R.id.tv_default_dialog_positive)
                if (positive != null) {
                    missingId = R.id.tv_default_dialog_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_default_dialog_title)
                    if (title != null) {
                        // The root fills two of the binding's slots.
                        val binding = DefaultDialogBinding(root, root, message, negative, positive, title)
                        return DefaultDialogView(
                                binding,
                                presenter,
                                parentViewGroup.context
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Closes the dialog only when it is cancelable; the event is always reported as handled.
    override fun isCacheable(): Boolean {
        // The config is read through the provider's presenter, cast to DialogComponent.
        val component = provider.presenter as DialogComponent
        val config = component.config
        if (config.cancelable) {
            // onDismiss runs before the router is removed; a null callback only skips the
            // notification, and dismissal still proceeds.
            config.callback?.onDismiss()

            // The router removed is the component's router, which must be a DefaultDialogRouter or
            // this cast throws.
            val router = component.router as DefaultDialogRouter

            Navigation.removeRouter(router, true)
        }
        // For example, with cancelable false, no callback runs and no router is removed, so the
        // dialog stays on screen.
        return true
    }
}
