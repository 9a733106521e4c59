/*
 * Immutable selectable item whose withChosen returns a copy with only the chosen flag replaced.
 */
package app.choice

data class ChoiceItem(
        val name: String,
        val isChosen: Boolean,
) {
    companion object {
        fun withChosen(item: ChoiceItem, chosen: Boolean): ChoiceItem = item.copy(isChosen = chosen)
    }
}
