/*
 * Lets selection changes in the single-choice list update the radio button without a change
 * animation. recordPreLayoutInformation turns a CheckedState or UncheckedState payload into that
 * marker object. animateChange then recognises the marker, sets the button directly and returns
 * false, so nothing is queued for running.
 */
package app.choice2

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ChoiceItemAnimator : DefaultItemAnimator() {
    // Selection payloads only toggle the radio button, without a change animation
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        if (preInfo is CheckedState && newHolder is SingleChoiceViewHolder) {
            newHolder.radioButton.isChecked = true
            return false
        } else if (preInfo is UncheckedState && newHolder is SingleChoiceViewHolder) {
            newHolder.radioButton.isChecked = false
            return false
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder,
                                            changeFlags: Int, payloads: MutableList<Any>): ItemHolderInfo {

        // Only the first payload is examined, so later ones are ignored; an empty list gives null
        // and takes the default path.
        val selection = payloads.firstOrNull()
        if (selection == CheckedState.INSTANCE) {
            return CheckedState.INSTANCE
        } else if (selection == UncheckedState.INSTANCE) {
            return UncheckedState.INSTANCE
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Returning true keeps the bound holder for changes, so the payload path updates the visible
     * radio button.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
