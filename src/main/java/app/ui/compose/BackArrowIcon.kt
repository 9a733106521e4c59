/*
 * Back-arrow icon drawn from a vector resource, sized with a scalable dimension and tinted with
 * the secondary text color.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import com.intuit.sdp.R as SdpR
import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * Kept as a composable lambda value so it can be passed directly as slot content.
 */
val BackArrowIcon: @Composable () -> Unit = {
    Icon(ImageVector.vectorResource(R.drawable.ic_arrow_back), "", (Modifier.size(dimensionResource(SdpR.dimen._20sdp))), secondaryTextColor())
}
