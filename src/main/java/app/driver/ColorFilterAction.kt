/*
 * A callable that tints the drawer avatar image with the given color whenever it is invoked.
 */
package app.driver

import app.ui.binding.DrawerViewBinding

internal class ColorFilterAction(
    private val holder: DrawerViewBinding,
    private val color: Int
) : Function0<Unit> {
    override fun invoke() {
        holder.ivHomeDrawerAvatar.setColorFilter(color)
    }
}
