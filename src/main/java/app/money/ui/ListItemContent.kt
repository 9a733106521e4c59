/*
 * Draws one money-menu row: a 20sdp square icon tinted with the row's tint, then its label in the
 * row's text color and font. The row fills the available space with 11sdp horizontal and 15sdp
 * vertical padding. Both children are centered vertically.
 */
package app.money.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import app.ui.compose.dpToSp
import com.intuit.sdp.R

@Composable
@NonRestartableComposable
fun ListItemContent(item: MoneyRowData) {
    Row(
        modifier = Modifier.fillMaxSize().padding(
            start = dimensionResource(R.dimen._11sdp),
            top = dimensionResource(R.dimen._15sdp),
            end = dimensionResource(R.dimen._11sdp),
            bottom = dimensionResource(R.dimen._15sdp)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds scales the vector to the 20sdp square whatever its aspect ratio. The row
        // label doubles as the icon's content description for accessibility.
        Image(
            modifier = Modifier.width(dimensionResource(R.dimen._20sdp)).height(dimensionResource(R.dimen._20sdp)),
            imageVector = item.image,
            contentDescription = item.text,
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(item.tint)
        )
        var textColor = item.textColor
        val fontFamily = item.font
        // The 16sdp dimension is turned into a font size with dpToSp, so the text follows the same
        // sdp grid as the paddings.
        val spTmp = dpToSp(dimensionResource(R.dimen._16sdp))
        val sp = spTmp
        // The label has 13sdp padding on each side. maxLines = 1 keeps every row one line high,
        // whatever the label length.
        Text(
            text = item.text,
            color = textColor,
            fontSize = sp,
            fontFamily = fontFamily,
            modifier = Modifier.padding(start = dimensionResource(R.dimen._13sdp), end = dimensionResource(R.dimen._13sdp)),
            maxLines = 1
        )
    }
}
