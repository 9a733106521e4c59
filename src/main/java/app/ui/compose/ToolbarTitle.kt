/*
 * Bold Roboto toolbar title in the primary text color, with its size converted from a scalable
 * dimension to sp.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.intuit.sdp.R

class ToolbarTitle(val title: String, val variant: Int) {
    /**
     * Variant 0 uses 17sdp in portrait and 15sdp otherwise; other variants always use 15sdp.
     */
    @Composable
    fun Content() =
        Text(title, color = primaryTextColor(), fontSize = (if (variant == 0) (dpToSp(dimensionResource(if (isPortrait()) R.dimen._17sdp else R.dimen._15sdp).value)) else dpToSp(dimensionResource(R.dimen._15sdp).value)), fontFamily = robotoBoldFamily())
}
