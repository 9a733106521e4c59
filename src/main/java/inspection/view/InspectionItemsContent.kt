/*
 * Fills a lazy list with one InspectionItemView row per inspection item, passing each row's events
 * to onAction.
 */
package inspection.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.gallery.GalleryEvent as UiEvent
import app.gallery.InspectionItem

class InspectionItemsContent(
    private val items: List<InspectionItem>,
    private val onAction: (UiEvent) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            items = items,
            key = { it.itemType },
            contentType = { it.itemType }
        ) { item ->
            InspectionItemView(item, onAction)
        }
    }
}
