/*
 * Shows one full-width, centered line with the withdrawal-history-empty string, pushed far down by
 * a large top padding. The padding and font size come from sdp dimension resources, so both scale
 * with the screen, and the font dimension is converted to sp through dpToSp.
 */
package ui.withdrawal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoRegularFamily

import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * A lambda value with a LazyItemScope receiver, so it can be passed straight to a lazy list as
 * item content. Text longer than one line is cut with an ellipsis.
 */
val EmptyHistoryItem: @Composable (LazyItemScope.() -> Unit) = {
    val topPadding = dimensionResource(id = com.intuit.sdp.R.dimen._170sdp)
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        maxLines = 1,
        text = stringResource(R.string.withdrawal_history_empty),
        color = primaryTextColor(),
        fontSize = dpToSp(
            dimensionResource(id = com.intuit.sdp.R.dimen._18sdp)
        ),
        fontFamily = robotoRegularFamily(),
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center,
    )
}
