/*
 * Reusable row-scoped composable slot that emits nothing.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val EmptyRowScopeContent: @Composable RowScope.() -> Unit = {}
