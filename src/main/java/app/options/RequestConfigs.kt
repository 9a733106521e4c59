@file:JvmName("RequestConfigs")

package app.options

import app.dialog.ClickListener
import app.dialog.DialogListener
import app.dialog.Dismissible

/**
 * Builds a RequestConfig from named values. positiveText/buttonText, negativeText/negative,
 * positiveAction/onPositive/onPositiveClick/onButtonClick and negativeAction are the other names
 * callers give the button texts (tag, subtitle) and actions (action, listener). cancelable and
 * silent default to true, as the RequestConfig constructor sets them when their bits are given.
 */
fun RequestConfig(
    title: String? = null,
    message: String? = null,
    tag: String? = null,
    subtitle: String? = null,
    action: ClickListener? = null,
    listener: DialogListener? = null,
    callback: Dismissible? = null,
    cancelable: Boolean = true,
    silent: Boolean = true,
    positiveText: String? = null,
    negativeText: String? = null,
    negative: String? = null,
    positiveAction: ClickListener? = null,
    onPositive: ClickListener? = null,
    onPositiveClick: ClickListener? = null,
    negativeAction: ClickListener? = null,
    buttonText: String? = null,
    onButtonClick: ClickListener? = null,
): RequestConfig = RequestConfig(
    title,
    message,
    tag ?: positiveText ?: buttonText,
    subtitle ?: negativeText ?: negative,
    action ?: positiveAction ?: onPositive ?: onPositiveClick ?: onButtonClick,
    listener ?: negativeAction?.let { negativeClick -> DialogListener { negativeClick.onClick() } },
    callback,
    (if (cancelable) 0x80 else 0) or (if (silent) 0x100 else 0)
)
