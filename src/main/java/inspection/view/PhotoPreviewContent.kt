/*
 * Fills a row slot either with a photo taken for an inspection or with a prompt to take one. With
 * a path, the file is loaded and drawn with a cross-fade over the whole slot. With null, a tinted
 * placeholder icon and an upper-case label are stacked in a centred column. Sizes come from sdp
 * dimension resources, so they scale with screen width.
 */
package inspection.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.compose.dpToSp
import app.ui.compose.robotoBoldFamily
import app.ui.compose.successColor
import coil.compose.rememberImagePainter
import java.io.File
import java.util.Locale
import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
fun RowScope.PhotoPreviewContent(photoPath: String?) {
    if (photoPath != null) {
        // FillBounds stretches the photo to the slot's size and ignores its aspect ratio.
        Image(
            painter = rememberImagePainter(
                data = File(photoPath),
                builder = {
                    crossfade(true)
                }
            ),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            contentDescription = null
        )
    } else {
        // The Column has no size modifier, so it wraps its content within the row.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                ImageVector.vectorResource(id = R.drawable.ic_photo_placeholder),
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = com.intuit.sdp.R.dimen._8sdp))
                    .width(dimensionResource(id = com.intuit.sdp.R.dimen._27sdp))
                    .height(dimensionResource(id = com.intuit.sdp.R.dimen._27sdp)),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(successColor),
                contentDescription = ""
            )
            Text(
                text = stringResource(id = R.string.inspection_make_photo).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = dimensionResource(id = com.intuit.sdp.R.dimen._4sdp)),
                color = successColor,
                fontFamily = robotoBoldFamily,
                fontSize = dpToSp(dimensionResource(id = com.intuit.sdp.R.dimen._14sdp))
            )
        }
    }
}
