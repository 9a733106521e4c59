/*
 * Compose helpers that read the app's look from the Android context: a toolbar, theme colors,
 * dp-to-sp sizes, orientation and Roboto font families. Most color helpers resolve a theme
 * attribute through UiUtils from LocalContext and wrap the returned int as an ARGB Compose Color,
 * so the value follows the theme of the current context. Every function here is composable because
 * it reads composition locals, so each can be called only during composition. AppToolbar combines
 * several of them: isPortrait picks its height and toolbarBackgroundColor gives its background.
 */
package app.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR
import app.ui.util.UiUtils
import com.intuit.sdp.R

@Composable
fun AppToolbar(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    onBackPressedAction: Function0<Unit>
) {
    // Height is 47 sdp in portrait and 40 sdp otherwise; the back handler is wrapped in a lambda
    // for ToolbarNavigation, and the caller's actions go straight to the app bar's row.
    TopAppBar(
        title = { ToolbarTitle(title, 0).Content() },
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isPortrait()) dimensionResource(R.dimen._47sdp) else dimensionResource(R.dimen._40sdp)),
        navigationIcon = { ToolbarNavigation({ onBackPressedAction.invoke() }, 0).Content() },
        actions = actions,
        backgroundColor = toolbarBackgroundColor(),
        elevation = dimensionResource(R.dimen._4sdp)
    )
}

@Composable
fun backgroundColor(): Color = Color(
    UiUtils.resolveThemeAttr(
        LocalContext.current,
        AppR.attr.color_background
    )
)

@Composable
fun toolbarBackgroundColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_background_toolbar)
)

@Composable
fun costModifierColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_cost_modifier)
)

@Composable
fun disabledColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_disabled)
)

@Composable
fun colorError(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_error)
)

@Composable
fun successColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_success)
)

@Composable
fun disabledTextColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_text_disabled)
)

@Composable
fun primaryTextColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_text_primary)
)

/**
 * Unlike its neighbours, this reads a fixed color resource instead of a theme attribute, so it
 * gives the same color whatever the current theme is.
 */
@Composable
fun primaryTextColorDarkTheme(): Color = Color(
    ContextCompat.getColor(LocalContext.current, AppR.color.color_text_primary_dark_theme)
)

@Composable
fun secondaryTextColor(): Color = Color(
    UiUtils.resolveThemeAttr(LocalContext.current, AppR.attr.color_text_secondary)
)

/**
 * Example: with density 2 and font scale 1, 16 dp is 32 px and so 16 sp; with font scale 1.3 the
 * same value gives about 12.3 sp, so text sized this way keeps its pixel size regardless of the
 * user's font setting.
 */
@Composable
fun dpToSp(value: Float): TextUnit {
    // value is taken as dp and converted with the current density and font scale
    return with(LocalDensity.current) { value.dp.toSp() }
}

/** The same conversion for a Dp, as the views call it on dimensionResource(...). */
@Composable
fun androidx.compose.ui.unit.Dp.dpToSp(): TextUnit = dpToSp(value)

/** The same conversion for a Dp passed as an argument, e.g. dpToSp(dimensionResource(...)). */
@Composable
@JvmName("dpToSpOfDp")
fun dpToSp(dp: androidx.compose.ui.unit.Dp): TextUnit = dpToSp(dp.value)

/**
 * Any orientation other than portrait, such as landscape or undefined, yields false.
 */
@Composable
fun isPortrait(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * The !! throws a NullPointerException if getFont returns null; robotoRegularFamily behaves the
 * same way.
 */
@Composable
fun robotoBoldFamily() = FontFamily(
    ResourcesCompat.getFont(LocalContext.current, AppR.font.roboto_bold)!!
)

@Composable
fun robotoRegularFamily() = FontFamily(
    ResourcesCompat.getFont(LocalContext.current, AppR.font.roboto_regular)!!
)
