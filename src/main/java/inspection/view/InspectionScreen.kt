/*
 * Draws the car inspection screen from the presenter's state. inspectionScreen collects the state
 * and puts the toolbar, whose back arrow calls the presenter, into a Scaffold; it then hands the
 * state, the list state and the presenter to the content. In portrait the items fill a LazyColumn,
 * and portraitContent maps each item's GalleryEvent to one PhotoSlot: a ButtonClickEvent gives its
 * slot, and anything else, such as the send button's PhotoPlaceholder.LOADING, gives
 * BUTTON_SEND_PHOTO. In landscape the photo slots scroll in a LazyRow, and the send button below
 * calls the handler with BUTTON_SEND_PHOTO directly.
 */
package inspection.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallery.ButtonClickEvent
import app.gallery.ButtonSendPhotos
import app.gallery.GalleryEvent
import app.gallery.Photo
import app.gallery.PhotoItem2
import app.gallery.PhotoPlaceholder
import app.gallery.PhotoSlot
import app.ui.compose.AppToolbar
import app.ui.compose.backgroundColor
import app.ui.compose.disabledColor
import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoRegularFamily
import app.ui.compose.secondaryTextColor
import app.ui.compose.successColor
import com.intuit.sdp.R
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR

/**
 * The inspection screen: the toolbar, then the photo slots and the send button, a column in
 * portrait and a row in landscape.
 */
@Composable
fun inspectionScreen(presenter: InspectionPresenter) {
    // The state is passed on as a State object rather than its current value, so each new item
    // list from the presenter redraws whatever reads it.
    val itemsState = presenter.state.collectAsState()
    // One list state, remembered across recompositions and configuration changes, goes to
    // whichever list the content draws.
    val listState = rememberLazyListState()
    Scaffold(
        topBar = { toolbar(stringResource(AppR.string.inspection), presenter::onBackPressed) },
        backgroundColor = backgroundColor(),
        content = { InspectionContentLambda(itemsState, listState, presenter).invoke(it) }
    )
}

/**
 * A plain wrapper that gives AppToolbar the title and the back action.
 */
@Composable
fun toolbar(title: String, onClick: () -> Unit) = AppToolbar(title = title, onBackPressedAction = onClick)

/** A slot click gives its PhotoSlot; the send button gives BUTTON_SEND_PHOTO. */
@Composable
fun portraitContent(items: List<PhotoItem2>, listState: LazyListState, onClick: (PhotoSlot) -> Unit) = LazyColumn(
    contentPadding = PaddingValues(all = dimensionResource(R.dimen._13sdp)),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._13sdp)),
    modifier = Modifier.fillMaxSize(),
    state = listState,
    content = InspectionItemsContent(items) { event ->
        when (event) {
            is ButtonClickEvent -> onClick(event.itemType)
            else -> onClick(PhotoSlot.BUTTON_SEND_PHOTO)
        }
    }
)

/** The photo slots scroll in a row; the send button stays below it. */
@Composable
fun landscapeContent(items: List<PhotoItem2>, listState: LazyListState, onClick: (PhotoSlot) -> Unit) = Column(
    modifier = Modifier.fillMaxSize()
) {
    // weight(1f) gives the row all the height the send button leaves, so the button is never
    // pushed off screen.
    LazyRow(
        contentPadding = PaddingValues(dimensionResource(R.dimen._13sdp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._13sdp)),
        modifier = Modifier.weight(1f).fillMaxWidth(),
        state = listState,
        content = LazyRowBuilderLambda(items, onClick)
    )
    // The last send button among the items is used; if there is none, landscape shows no button.
    val button = items.lastOrNull { it is ButtonSendPhotos }
    // This check also smart-casts button to ButtonSendPhotos for the call below.
    if (button is ButtonSendPhotos) {
        // The wide side padding makes the button narrower in landscape, and its click goes
        // straight to BUTTON_SEND_PHOTO without a GalleryEvent.
        sendButton(
            Modifier.padding(
                start = dimensionResource(R.dimen._110sdp),
                end = dimensionResource(R.dimen._110sdp),
                bottom = dimensionResource(R.dimen._10sdp)
            ),
            button
        ) { onClick(PhotoSlot.BUTTON_SEND_PHOTO) }
    }
}

/** One photo slot: its caption over a button that shows the photo, or the prompt to take it. */
@Composable
fun photoItem(modifier: Modifier, photoItem: Photo, handler: (PhotoSlot) -> Unit) = Column(modifier = modifier) {
    // Only the six photo slots get a caption; any other slot, such as BUTTON_SEND_PHOTO, gets an
    // empty one.
    val caption = when (photoItem.itemType) {
        PhotoSlot.FRONT -> stringResource(AppR.string.inspection_car_front)
        PhotoSlot.BACK -> stringResource(AppR.string.inspection_car_back)
        PhotoSlot.LEFT -> stringResource(AppR.string.inspection_car_left)
        PhotoSlot.RIGHT -> stringResource(AppR.string.inspection_car_right)
        PhotoSlot.INNER_FRONT -> stringResource(AppR.string.inspection_car_inner_front)
        PhotoSlot.INNER_BACK -> stringResource(AppR.string.inspection_car_inner_back)
        else -> ""
    }
    // The caption is limited to one line, so a longer caption is clipped.
    Text(
        text = caption,
        maxLines = 1,
        color = secondaryTextColor(),
        fontFamily = robotoRegularFamily(),
        fontSize = dimensionResource(R.dimen._16sdp).dpToSp(),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen._6sdp))
    )
    // An empty slot is outlined in the success color.
    OutlinedButton(
        onClick = { handler(photoItem.itemType) },
        shape = RoundedCornerShape(dimensionResource(R.dimen._6sdp)),
        border = if (photoItem.filePath == null) BorderStroke(dimensionResource(R.dimen._1sdp), successColor()) else null,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp),
        modifier = Modifier.fillMaxSize()
    ) { PhotoPreviewContent(photoItem.filePath) }
}

/** A list entry: a photo slot sends a ButtonClickEvent, the send button the LOADING placeholder. */
@Composable
fun InspectionItemView(item: PhotoItem2, onAction: (GalleryEvent) -> Unit) {
    // A Photo becomes a slot 200sdp high whose click sends a ButtonClickEvent with its slot. A
    // ButtonSendPhotos becomes the send button, which sends PhotoPlaceholder.LOADING;
    // portraitContent turns that into BUTTON_SEND_PHOTO. Other item types draw nothing.
    when (item) {
        is Photo -> photoItem(
            Modifier.fillMaxWidth().height(dimensionResource(R.dimen._200sdp)),
            item
        ) { onAction(ButtonClickEvent(it)) }
        is ButtonSendPhotos -> sendButton(
            Modifier.padding(start = dimensionResource(R.dimen._24sdp), end = dimensionResource(R.dimen._24sdp)),
            item
        ) { onAction(PhotoPlaceholder.LOADING) }
    }
}

/** The send button, enabled once every slot has its photo. */
@Composable
private fun sendButton(modifier: Modifier, item: ButtonSendPhotos, onClick: () -> Unit) = Button(
    onClick = onClick,
    enabled = item.enabled,
    colors = ButtonDefaults.buttonColors(backgroundColor = successColor(), disabledBackgroundColor = disabledColor()),
    modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen._42sdp))
) {
    // While item.enabled is false, the button takes disabledColor and does not call onClick.
    Text(
        text = stringResource(AppR.string.inspection_send_photos),
        color = primaryTextColor(),
        fontFamily = robotoRegularFamily(),
        fontSize = dimensionResource(R.dimen._18sdp).dpToSp()
    )
}

/** The photo preview under the name the older screen uses. */
@Composable
fun RowScope.PhotoPreviewHost(path: String?) = PhotoPreviewContent(path)
