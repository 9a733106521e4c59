/*
 * Function object that runs the wrapped action and carries a variant tag.
 */
package app.ui.compose

class ActionRelay(val action: () -> Unit, val variant: Int) : () -> Unit {
    override fun invoke() = action()
}
