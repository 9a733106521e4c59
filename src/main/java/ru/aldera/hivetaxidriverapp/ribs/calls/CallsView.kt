/*
 * Bottom sheet that lists call options as contact rows. onCreate collects the presenter's callFlow
 * and renders each emitted list through a CallOptionsRenderer that is given this view.
 * addContactItem inflates one row into the second container, fills in its icon and texts, styles
 * it as active or inactive, and wires its click. When the content is ready, the sheet removes its
 * router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.calls

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.base.ActionClickListener
import app.calls.CallOptionsRenderer
import app.calls.CallsPresenter
import app.flags.NamedFlag
import app.common.RibInteractor
import m2.collectIn
import kotlin.jvm.functions.Function0
import app.ui.binding.DualLinearLayoutBinding
import app.ui.util.UiUtils

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@SuppressLint("ViewConstructor")
class CallsView constructor(binding: ViewBinding, interactor: RibInteractor, context: Context) :
    BaseBottomSheet<DualLinearLayoutBinding, CallsPresenter>(binding, interactor, context) {

    override fun onCreate() {
        super.onCreate()
        // A new renderer is created for every emission; the list is cast to List<NamedFlag>?
        // without a check.
        collectIn(viewModel.callFlow) { CallOptionsRenderer(this).render(it as List<NamedFlag>?) }
    }

    override fun onContentReady() {
        (viewModel.router as CallsRouter).let { Navigation.removeRouter(it, true) }
    }

    fun addContactItem(iconRes: Int, title: String, text: String, isActive: Boolean, callback: () -> Unit) {
        val inflater = LayoutInflater.from(context)
        val container = binding.second
        // The row is inflated without attaching and then added explicitly, before its children are
        // looked up, so a row whose children fail the check is already in the container when the
        // exception is thrown.
        val itemView = inflater.inflate(R.layout.item_contact, container, false)
        container.addView(itemView)
        // The row root must be a FrameLayout; it carries the activated state and the click
        // listener.
        val itemRoot = itemView as FrameLayout
        // missingId follows each lookup so the exception below names the first child that was not
        // found.
        var missingId = R.id.iv_item_contact
        val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_item_contact)
        if (icon != null) {
            missingId = R.id.tv_item_contact_text
            val descText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_item_contact_text)
            if (descText != null) {
                missingId = R.id.tv_item_contact_title
                val titleText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_item_contact_title)
                if (titleText != null) {
                    icon.setImageResource(iconRes)
                    titleText.text = title
                    descText.text = text
                    // The click listener is attached whether or not the row is active, so inactive
                    // rows still invoke the callback.
                    itemRoot.isActivated = isActive
                    itemRoot.setOnClickListener(ActionClickListener(callback, 1))
                    // Active row: primary color for the title, secondary color for the text, and
                    // the icon filter is cleared so the icon keeps its own colors.
                    if (isActive) {
                        val primaryColor = UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
                        val descColor = UiUtils.resolveThemeAttr(context, R.attr.color_text_secondary)
                        titleText.setTextColor(primaryColor)
                        descText.setTextColor(descColor)
                        icon.clearColorFilter()
                        return
                    }
                    // Inactive row: both texts and the icon are tinted with the single disabled
                    // color.
                    val disabledColor = UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
                    titleText.setTextColor(disabledColor)
                    descText.setTextColor(disabledColor)
                    icon.setColorFilter(disabledColor)
                    return
                }
            }
        }
        // Only reached if one of the three child lookups returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
