/*
 * Exposes each theme value as a top-level property whose composable getter calls the function of
 * the same name. Nothing is cached, so every read inside a composition runs that function again.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

// The theme values as properties, the form the inspection screen reads them in.
val backgroundColor: Color @Composable get() = backgroundColor()
val toolbarBackgroundColor: Color @Composable get() = toolbarBackgroundColor()
val disabledColor: Color @Composable get() = disabledColor()
val successColor: Color @Composable get() = successColor()
val primaryTextColor: Color @Composable get() = primaryTextColor()
val secondaryTextColor: Color @Composable get() = secondaryTextColor()
val robotoBoldFamily: FontFamily @Composable get() = robotoBoldFamily()
val robotoRegularFamily: FontFamily @Composable get() = robotoRegularFamily()
/**
 * The JvmName makes Java callers see this getter as isPortraitValue rather than isPortrait.
 */
val isPortrait: Boolean @JvmName("isPortraitValue") @Composable get() = isPortrait()
