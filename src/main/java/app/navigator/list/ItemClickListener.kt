/*
 * One listener class serves two adapters. kind chooses both how owner is cast and which method is
 * called, so owner must match kind or the cast throws ClassCastException. Every kind other than 0
 * and 1 is treated as a single-choice pick.
 */
package app.navigator.list

import android.view.View
import app.choice2.SingleChoiceAdapter

/**
 * Click on one row of a list, reported with the row's bind-time position: kind 0 selects an
 * installed navigator, kind 1 asks to install a missing one (both in NavigatorListAdapter), kind 2
 * picks a row of the single-choice dialog (SingleChoiceAdapter).
 */
class ItemClickListener(
    val owner: Any,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (owner as NavigatorListAdapter).onSelectClick(position)
            1 -> (owner as NavigatorListAdapter).onInstallClick(position)
            else -> (owner as SingleChoiceAdapter).listener(position)
        }
    }
}
