/*
 * Draws a round, clickable history icon inside a toolbar row. The click handler is a
 * SelectionAction that forwards a fixed action object to the onHistoryClick callback.
 */
package withdrawal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.compose.secondaryTextColor
import com.intuit.sdp.R

@Composable
fun RowScope.HistoryToolbarButton(onHistoryClick: (Any) -> Unit) {

    // Keyed on onHistoryClick, so recompositions reuse the same handler until the callback
    // changes. Index 1 makes SelectionAction send OpenAddCard.
    val onClick = remember(onHistoryClick) {
        SelectionAction(onHistoryClick, 1)
    }

    // Clipping before clickable keeps the ripple circular, and padding after clickable puts the
    // 16dp inside the touch area.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // The icon is centered in the padded box and sized to 20sdp.
        Icon(
            imageVector = ImageVector.vectorResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_history),
            contentDescription = "history",
            modifier = Modifier
                .align(Alignment.Center)
                .size(dimensionResource(R.dimen._20sdp)),
            tint = secondaryTextColor()
        )

    }
}
