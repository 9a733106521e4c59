/*
 * Fills a lazy list from photo entries, one row per entry. Only PhotoItem entries draw a
 * full-height, fixed-width photo card wired to the click handler, and other entries leave an empty
 * row.
 */
package inspection.view

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.gallery.PhotoItem
import app.gallery.PhotoItem2
import app.gallery.PhotoSlot
import com.intuit.sdp.R

class LazyRowBuilderLambda(
    private val items: List<PhotoItem2>,
    private val handler: (PhotoSlot) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Keys are item hash codes, so two entries with equal hashes give duplicate keys, which
        // the lazy list rejects at run time; contentType is always null, so all rows share one
        // reuse type.
        scope.items(
            count = items.size,
            key = {
                items[it].hashCode()
            },
            contentType = {
                items[it]
                null
            }
        ) { index ->
            when (val photoItem = items[index]) {
                is PhotoItem -> photoItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(dimensionResource(R.dimen._250sdp)),
                    photoItem = photoItem,
                    handler = handler
                )
                else -> return@items
            }
        }

    }
}
