/*
 * Displays whatever progress text the caller hands over, with no formatting or computing of its
 * own, so the percentage must arrive ready to show.
 */
package ru.aldera.hivetaxidriverapp.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Home screen badge of a driver plan (PritaRex) period: it shows the plan's progress, already
 * formatted as a percentage by the caller.
 */
class DriverPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A null progress leaves the view empty, since a TextView shows null text as nothing.
     */
    fun setPlanPercentProgress(progress: CharSequence?) {
        text = progress
    }
}
