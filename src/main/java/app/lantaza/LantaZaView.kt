/*
 * Draws the full-screen waiting dialogs for order payment, with the dialog picked by the class of
 * the state's waitingState. LantaZaScreen cross-fades between layers keyed on that class and hands
 * the whole state to LantaZaContent. TimeWaiting and BankWaiting share one layout: a
 * screen-filling Box in the dialog background colour with a centred, padded card of text.
 * TimeWaiting adds a line showing the remaining time.
 */
package app.lantaza

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.orderpayment.LantaZaState
import app.ui.compose.backgroundColor
import app.ui.compose.dpToSp
import app.ui.compose.secondaryTextColor
import com.intuit.sdp.R as SdpR
import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
fun LantaZaScreen(state: LantaZaState) {
    // Keying on the state's class, not the state object, means the fade runs only when the kind of
    // waiting changes; new values of the same class, such as a ticking timer, recompose in place
    // without a fade.
    Crossfade(
        targetState = state.waitingState::class
    ) {
        // The layer's state class is passed on; the current state is drawn only by the layer
        // whose class matches it.
        LantaZaContent(state)(it)
    }
}

/**
 * When min is null only the seconds part is shown; sec is always shown.
 */
@Composable
fun TimeWaiting(min: String?, sec: String) {
    // The Box covers the whole screen in the dialog colour, and the card is centred through align,
    // which overrides the TopStart content alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_background_dialog)),
        contentAlignment = Alignment.TopStart
    ) {
        // Example: min "2" and sec "05" give "2 <min label> 05 <sec label> ", ending in a space
        // from the last append.
        val waitingTime = buildString {
            min?.also { append(it + " " + stringResource(id = R.string.min) + " ") }
            append(sec + " " + stringResource(R.string.sec) + " ")
        }

        // The 34sdp padding comes before background, so it forms an outer margin outside the card
        // colour rather than space inside the card.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(SdpR.dimen._34sdp))
                .wrapContentSize()
                .background(backgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This text has no bottom padding; the next text's 13sdp top padding sets the gap
            // between them.
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(SdpR.dimen._20sdp),
                        top = dimensionResource(SdpR.dimen._20sdp),
                        end = dimensionResource(SdpR.dimen._20sdp)
                    ),
                text = stringResource(R.string.order_payment_waiting_time_message),
                color = secondaryTextColor(),
                fontSize = dimensionResource(SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(SdpR.dimen._20sdp),
                        top = dimensionResource(SdpR.dimen._13sdp),
                        end = dimensionResource(SdpR.dimen._20sdp),
                        bottom = dimensionResource(SdpR.dimen._20sdp)
                    ),
                text = waitingTime,
                color = secondaryTextColor(),
                fontSize = dimensionResource(SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
        }
    }
}

@Composable
fun BankWaiting() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_background_dialog)),
        contentAlignment = Alignment.TopStart
    ) {

        // Same card as TimeWaiting, but with one message padded 20sdp on every side and no time
        // line.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dimensionResource(SdpR.dimen._34sdp))
                .wrapContentSize()
                .background(backgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(dimensionResource(SdpR.dimen._20sdp)),
                text = stringResource(R.string.order_payment_waiting_bank_message),
                color = secondaryTextColor(),
                fontSize = dimensionResource(SdpR.dimen._15sdp).dpToSp(),
                letterSpacing = 0.sp
            )
        }
    }
}
