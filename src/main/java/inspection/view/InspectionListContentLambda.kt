/*
 * Delays the choice of list layout to composition: kind 0 draws landscape and any other value
 * draws portrait, both with the same items, scroll state and click handler.
 */
package inspection.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.gallery.PhotoItem2
import app.gallery.PhotoSlot

class InspectionListContentLambda(
    private val kind: Int,
    private val items: List<PhotoItem2>,
    private val listState: LazyListState,
    private val content: (PhotoSlot) -> Unit,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> landscapeContent(items, listState, content)
            else -> portraitContent(items, listState, content)
        }
    }
}
