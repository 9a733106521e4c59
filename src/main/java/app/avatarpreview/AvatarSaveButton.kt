/*
 * Draws the save label as centered bold text that fills its row slot, with no letter spacing. It
 * matches the reshoot button except for its string and its selected color, which is the dark-theme
 * primary text color instead of the success color.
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
import app.ui.compose.primaryTextColorDarkTheme
import app.ui.compose.robotoBoldFamily
import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
fun RowScope.AvatarSaveButton(
        isSelected: Boolean
) {
    // The font size comes from the 14sdp dimension, converted from Dp by dpToSp, so both buttons
    // scale alike with the screen.
    Text(
            modifier = Modifier.fillMaxSize(),
            text = stringResource(R.string.avatar_preview_save),
            textAlign = TextAlign.Center,
            fontFamily = robotoBoldFamily(),
            fontSize = dimensionResource(com.intuit.sdp.R.dimen._14sdp).dpToSp(),
            letterSpacing = 0.sp,
            color = if (isSelected) primaryTextColorDarkTheme() else disabledTextColor()
    )
}
