/*
 * Shared composable wrapper: screens pass their content to wrap, which invokes it directly without
 * adding a theme.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import androidx.compose.runtime.Composable

/**
 * Host for the Compose screens of the RIB views: wrap draws the screen content as it is (the
 * colours and fonts come from app.ui.compose's helpers inside each screen).
 */
object ScreenPreviews {
    @Composable
    fun wrap(content: @Composable () -> Unit) {
        content()
    }
}
