/*
 * Draws the back-arrow vector drawable as an icon sized by a scalable dimension resource and
 * tinted with the secondary text color; one shared instance is kept in the companion, and calling
 * it inside a composition emits the icon.
 */
package inspection.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import app.ui.compose.secondaryTextColor

import ru.aldera.hivetaxidriverapp.beemsk.R

class BackIconComposable : Any() {
    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val instance: BackIconComposable = BackIconComposable()
    }

    @Composable
    @JvmName("invoke")
    operator fun invoke() {
        Icon(
            imageVector = ImageVector.Companion.vectorResource(R.drawable.ic_arrow_back),
            contentDescription = "",
            modifier = Modifier.Companion.size(dimensionResource(com.intuit.sdp.R.dimen._20sdp)),
            tint = secondaryTextColor()
        )
    }
}
