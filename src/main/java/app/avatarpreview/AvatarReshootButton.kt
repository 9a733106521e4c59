/*
 * Draws the reshoot label as centered bold text that fills its row slot, with no letter spacing.
 * It shows the success color when isSelected is true and the disabled text color otherwise.
 */
package app.avatarpreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.disabledTextColor
import app.ui.compose.dpToSp
import app.ui.compose.robotoBoldFamily
import app.ui.compose.successColor
import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
fun RowScope.AvatarReshootButton(
        isSelected: Boolean
) {
    // dimensionResource yields a Dp, and dpToSp turns that 14sdp value into the font size, so the
    // text follows the same screen-scaled sdp dimension as the layout.
    Text(
            modifier = Modifier.fillMaxSize(),
            text = stringResource(R.string.avatar_preview_reshoot),
            textAlign = TextAlign.Center,
            fontFamily = robotoBoldFamily(),
            fontSize = dimensionResource(com.intuit.sdp.R.dimen._14sdp).dpToSp(),
            letterSpacing = 0.sp,
            color = if (isSelected) successColor() else disabledTextColor()
    )
}
