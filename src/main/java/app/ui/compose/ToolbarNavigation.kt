/*
 * Toolbar navigation button whose variant picks both its icon and the tag on the click relay; a
 * click calls onNavigate.
 */
package app.ui.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import inspection.view.BackIconComposable

class ToolbarNavigation(val onNavigate: () -> Unit, val variant: Int) {
    /**
     * Variant 0 shows the back arrow; every other variant uses the inspection back icon.
     */
    fun navigationIcon(): @Composable () -> Unit =
        (if (variant == 0) BackArrowIcon else { { BackIconComposable.instance() } })

    /**
     * Any non-zero variant tags the relay 1.
     */
    @Composable
    fun Content() = when (variant) {
        // Keyed on onNavigate, so the same relay instance survives recomposition until the
        // callback changes.
        0 -> IconButton(remember(onNavigate) { ActionRelay(onNavigate, 0) }, content = navigationIcon())
        else -> IconButton(remember(onNavigate) { ActionRelay(onNavigate, 1) }, content = navigationIcon())
    }
}
