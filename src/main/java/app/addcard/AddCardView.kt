/*
 * Shows the add-card screen: a toolbar above either a pulsing placeholder or a WebView, chosen by
 * whether the state's URL is empty. AddCardScreen picks the branch, AddCardWebView loads the URL
 * and reports each finished page URL back through onAction, and ShimmerAddCard draws the
 * placeholder. The same onAction callback is shared by the toolbar's back action and the WebView's
 * page-finished events.
 */
package app.addcard

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import app.ui.compose.AppToolbar
import app.ui.compose.backgroundColor
import app.ui.compose.disabledColor
import app.ui.compose.secondaryTextColor

import app.addcard.CardAddUrlState

import withdrawal.ui.SelectionAction

import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
fun AddCardScreen(state: CardAddUrlState, onAction: (Any) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor())
    ) {
        // remember keyed on onAction keeps one SelectionAction instance across recompositions and
        // builds a new one only when a different callback is passed in.
        AppToolbar(
            title = stringResource(R.string.text_button_add_card),
            onBackPressedAction = remember(onAction) { SelectionAction(onAction, 4) }
        )
        // The placeholder shows while the URL is empty; once it is non-empty the content fades
        // over to the WebView, and it fades back if the URL becomes empty again.
        Crossfade(
            targetState = state.url.length > 0,
            content = {
                when (it) {
                    false -> ShimmerAddCard()
                    true -> AddCardWebView(state, onAction)
                }
            }
        )
    }
}

@Composable
fun AddCardWebView(state: CardAddUrlState, onAction: (Any) -> Unit) {
    // Holds the last URL handed to loadUrl; it starts as null so the first update always loads.
    val changes = remember { mutableStateOf<String?>(null) }
    val bgColor = backgroundColor()
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // The factory runs only when the WebView is created, so this is the background
                // color at creation time, while the modifier below follows later recompositions.
                setBackgroundColor(bgColor.toArgb())
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        super.onPageFinished(view, url)
                        if (url != null) {
                            // Each finished page, including pages reached by redirect, sends its
                            // URL string to onAction.
                            onAction(url)
                        }
                    }
                }
                // 1 is View.LAYER_TYPE_SOFTWARE, so the WebView is drawn without a hardware layer.
                setLayerType(1, null)
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
            }
        },
        modifier = Modifier.background(bgColor),
        update = { view ->
            // Load each URL only once, not on every recomposition
            if (changes.value != state.url) {
                // The URL is recorded before loading; because update reads this state, the write
                // re-runs update once, and the check above then finds the URLs equal and stops.
                changes.value = state.url
                view.loadUrl(state.url)
            }
        },
    )
}

@Composable
fun ShimmerAddCard() {
    // One shared infinite transition drives both colors, so every placeholder block pulses in
    // step.
    val transition = rememberInfiniteTransition()
    val bgColor = backgroundColor()
    val disabled = disabledColor()
    val secondary = secondaryTextColor()
    // Runs linearly from the background color to the disabled color over 600 ms, then back again,
    // without end.
    val colorFirst = transition.animateColor(
        initialValue = bgColor,
        targetValue = disabled,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 600, easing = LinearEasing), RepeatMode.Reverse
        )
    )
    // Moves opposite to colorFirst: at 0 ms the pair is (background, secondary), and at 600 ms it
    // is (disabled, background).
    val colorSecond = transition.animateColor(
        initialValue = secondary,
        targetValue = bgColor,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 600, easing = LinearEasing), RepeatMode.Reverse
        )
    )
    Column(
        modifier = Modifier.background(bgColor)
    ) {
        // Reading the animated values here recomposes the placeholder on each animation frame so
        // the gradients track the colors.
        Box(
            modifier = Modifier
                .padding(0.dp, 8.dp, 0.dp, 0.dp)
                .height(200.dp)
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors = listOf(colorFirst.value, colorSecond.value),
                        tileMode = TileMode.Repeated
                    )
                )
        )
        Box(
            modifier = Modifier
                .padding(0.dp, 20.dp, 0.dp, 0.dp)
                .height(50.dp)
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors = listOf(colorFirst.value, colorSecond.value),
                        tileMode = TileMode.Repeated
                    )
                )
        )
        Row(
            modifier = Modifier
                .padding(0.dp, 10.dp, 0.dp, 0.dp)
                .height(50.dp)
                .fillMaxWidth()
        ) {
            // The row's width is split 3:2 by weight, so a 500 px row gives 300 px and 200 px.
            Box(
                modifier = Modifier
                    .weight(3.0f)
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(colorFirst.value, colorSecond.value),
                            tileMode = TileMode.Repeated
                        )
                    )
            )
            // Padding comes after fillMaxSize and before background, so the left 10 dp of this box
            // stays unpainted and forms a gap between the two blocks.
            Box(
                modifier = Modifier
                    .weight(2.0f)
                    .fillMaxSize()
                    .padding(10.dp, 0.dp, 0.dp, 0.dp)
                    .background(
                        Brush.linearGradient(
                            colors = listOf(colorFirst.value, colorSecond.value),
                            tileMode = TileMode.Repeated
                        )
                    )
            )

        }
    }
}
