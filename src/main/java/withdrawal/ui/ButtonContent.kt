/*
 * Draws one payment-method row inside a RowScope: a tinted leading icon, a one- or two-line text
 * block and a round trailing button, all layered in a single Box. The icon and the text column
 * both align to CenterStart, and the column's 47sdp start padding keeps the text clear of the
 * icon, while the button sits at CenterEnd. Sizes come from sdp dimension resources, and text
 * sizes are converted to sp through dpToSp.
 */
package withdrawal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.sp
import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoRegularFamily
import app.ui.compose.secondaryTextColor
import app.ui.compose.successColor
import app.ui.compose.toolbarBackgroundColor

import com.intuit.sdp.R

/**
 * trailingIcon and leadingIcon are drawable resource ids loaded as vectors. leadingOnClick is
 * reached only through the trailing button when trailingOnClick is null, since nothing else in the
 * row is clickable.
 */
@Composable
fun RowScope.ButtonContent(
    trailingIcon: Int,
    trailingOnClick: (() -> Unit)? = null,
    leadingOnClick: () -> Unit,
    subtitle:String?,
    title: String,
    leadingIcon: Int
) {
    // Children are stacked, not laid out in sequence. 47sdp is only a floor, and the Box grows if
    // the text column or the 52sdp button needs more height.
    Box(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = dimensionResource(id = R.dimen._47sdp))) {
        Image(
            imageVector = ImageVector.vectorResource(leadingIcon),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(successColor()),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(id = R.dimen._13sdp))
                .width(dimensionResource(id = R.dimen._20sdp)).height(dimensionResource(id = R.dimen._20sdp)),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    horizontal = dimensionResource(id = R.dimen._47sdp),
                    vertical = dimensionResource(id = R.dimen._13sdp)
                ),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a subtitle the title drops to 14sdp, below the 16sdp subtitle; without one it
            // uses 16sdp. maxLines = 1 keeps a long title on a single line.
            Text(
                text = title,
                color = primaryTextColor(),
                fontSize = if (subtitle != null)
                    dpToSp(dimensionResource(id = R.dimen._14sdp))
                else
                    dpToSp(
                        dimensionResource(id = R.dimen._16sdp)
                    ),
                fontFamily = robotoRegularFamily(),
                letterSpacing = 0.sp,
                maxLines = 1
            )
            // A null subtitle removes the second line entirely rather than drawing an empty Text,
            // and it also switches the title to the larger size.
            if (subtitle != null)
                Text(
                    text = subtitle,
                    color = primaryTextColor(),
                    fontSize = dpToSp(dimensionResource(id = R.dimen._16sdp)),
                    fontFamily = robotoRegularFamily(),
                    letterSpacing = 0.sp,
                    maxLines = 1
                )
        }

        // elevation = null and the toolbar background colour give a flat circle 52sdp across.
        Button(
            onClick = trailingOnClick ?: leadingOnClick, modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(
                    dimensionResource(id = R.dimen._52sdp)
                ),
            shape = CircleShape, elevation = null,
            colors = ButtonDefaults.buttonColors(backgroundColor = toolbarBackgroundColor())) {

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // align(Center) overrides the Box's TopStart content alignment, so the 20sdp icon
                // sits in the middle of the button.
                Icon(
                    imageVector = ImageVector.vectorResource(trailingIcon),
                    tint = secondaryTextColor(),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(dimensionResource(id = R.dimen._20sdp)).height(dimensionResource(id = R.dimen._20sdp))
                )
            }
        }
    }
}
