/*
 * Draws the inspection photo list, choosing a portrait or landscape layout and sending slot clicks
 * to the presenter as actions.
 */
package inspection.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.gallery.ButtonClickEvent
import app.gallery.PhotoPlaceholder
import app.gallery.PhotoSlot
import app.gallery.PhotoState
import app.ui.compose.isPortrait

class InspectionContentLambda(
    private val itemsState: State<PhotoState>,
    private val listState: LazyListState,
    private val handler: InspectionPresenter,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The send-photo slot becomes a loading placeholder action, and every other slot is
        // wrapped in a click event, so the presenter gets two different action types.
        val click: (PhotoSlot) -> Unit = {
            when (it) {
                PhotoSlot.BUTTON_SEND_PHOTO -> handler.handleAction(PhotoPlaceholder.LOADING)
                else -> handler.handleAction(ButtonClickEvent(it))
            }
        }

        // Orientation is read on each recomposition, so rotating swaps the layout while both
        // layouts share the same scroll state.
        if (isPortrait()) {
            portraitContent(itemsState.value.itemsList, listState, click)
        } else {
            landscapeContent(itemsState.value.itemsList, listState, click)
        }
    }
}
