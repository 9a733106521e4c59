/*
 * Renders a vehicle inspection screen in Compose from a presenter's state flow: a toolbar with
 * back navigation above a list of photo slots and a send button. InspectionScreen collects the
 * presenter's state and, once it holds a non-null item list, hands that list to a portrait layout
 * (one vertical list) or a landscape layout (a horizontal row with the send button pinned below
 * it). Both layouts receive the same screen-level list state and route send-button taps to
 * presenter.sendPhotos with the tapped ButtonSendPhotos item. Each photo slot shows a label chosen
 * from its Kind, above an outlined frame that previews the stored photo path.
 */
package inspection.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallery.ButtonSendPhotos
import app.gallery.InspectionItem
import app.gallery.InspectionPhoto
import app.gallery.Kind
import app.ui.compose.ToolbarTitle
import app.ui.compose.ToolbarNavigation
import app.ui.compose.backgroundColor
import app.ui.compose.toolbarBackgroundColor
import app.ui.compose.disabledColor
import app.ui.compose.successColor
import app.ui.compose.primaryTextColor
import app.ui.compose.secondaryTextColor
import app.ui.compose.dpToSp
import app.ui.compose.isPortrait
import app.ui.compose.robotoRegularFamily
import com.intuit.sdp.R
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR

@Composable
internal fun InspectionScreen(
    presenter: InspectionPresenter,
) {
    // Each value emitted by the presenter's state recomposes the screen; while the value or its
    // items is null, the content area draws nothing.
    val state by presenter.state.collectAsState()
    // A single list state is created at screen level and passed to whichever layout is currently
    // shown, so scroll position is tied to the screen rather than to one layout.
    val listState = rememberLazyListState()

    Scaffold(
        topBar = {
            Toolbar(
                title = stringResource(id = AppR.string.inspection),
                onNavigate = presenter::onBackPressed
            )
        },
        backgroundColor = backgroundColor,
        content = {
            val items = state?.items
            if (items != null) {
                // The orientation check runs on each recomposition of the content, so a rotation
                // swaps the whole layout while reusing the same items and list state.
                when (isPortrait) {
                    true -> PortraitContent(items, listState, presenter::sendPhotos)
                    false -> LandscapeContent(items, listState, presenter::sendPhotos)
                }
            }
        }
    )
}

/**
 * Lays every item out top to bottom in list order, with 13sdp of outer padding and 13sdp between
 * entries.
 */
@Composable
private fun PortraitContent(
    items: List<InspectionItem>,
    listState: LazyListState,
    onClick: (ButtonSendPhotos) -> Unit,
) = LazyColumn(
    contentPadding = PaddingValues(all = dimensionResource(id = R.dimen._13sdp)),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._13sdp)),
    modifier = Modifier
        .background(color = Color.Transparent)
        .fillMaxSize(),
    state = listState
) {
    // Entries are keyed by position, so keys stay unique even if two items are equal, but an item
    // that moves is treated as a new entry. The send button gets 10sdp of bottom padding only when
    // it is the final entry; for six photos followed by the button, its index 6 equals lastIndex
    // 6, so the padding applies.
    itemsIndexed(
        items = items,
        key = { idx, _ -> idx },
        contentType = { _, item -> item }
    ) { index, item ->
        when (item) {
            is InspectionPhoto -> PhotoItem(
                modifier = Modifier
                    .fillMaxWidth(),
                photo = item,
                onClick = { }
            )
            is ButtonSendPhotos -> ButtonItem(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen._24sdp),
                        end = dimensionResource(id = R.dimen._24sdp),
                        bottom =
                        if (index == items.lastIndex) dimensionResource(id = R.dimen._10sdp)
                        else 0.dp
                    ),
                item = item,
                onClick = onClick
            )
        }
    }
}

/**
 * Splits the height between a scrolling row of photo slots and a send button pinned beneath it, so
 * the button stays visible while the row scrolls sideways.
 */
@Composable
private fun LandscapeContent(
    items: List<InspectionItem>,
    listState: LazyListState,
    onClick: (ButtonSendPhotos) -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The row has weight 1 and the pinned button weight 0.25, so when a button is present the row
    // gets 1 / 1.25 = 80% of the column height and the button 20%; with no button the row takes
    // all of it.
    LazyRow(
        contentPadding = PaddingValues(dimensionResource(id = R.dimen._13sdp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._13sdp)),
        modifier = Modifier
            .weight(1f)
            .background(color = Color.Transparent)
            .fillMaxSize(),
        state = listState,
    ) {
        // Every entry but the send button is added by index; the button is pinned below the row.
        val rowItems = items.filter { it !is ButtonSendPhotos }
        // Indexes and keys refer to positions in the filtered list rather than the original one,
        // so a photo's key here can differ from its key in the portrait layout.
        items(
            count = rowItems.size,
            key = { index -> index },
            contentType = { index -> rowItems[index] }
        ) { index ->
            when (val item = rowItems[index]) {
                is InspectionPhoto -> PhotoItem(
                    modifier = Modifier
                        .fillMaxWidth(),
                    photo = item,
                    onClick = { }
                )
                is ButtonSendPhotos -> ButtonItem(
                    modifier = Modifier
                        .weight(0.25f, fill = false)
                        .fillMaxWidth(),
                    item = item,
                    onClick = onClick
                )
            }
        }
    }
    // The send button is pinned below the row; nothing is drawn when the list has none
    items.lastOrNull { it is ButtonSendPhotos }.let { item ->
        if (item is ButtonSendPhotos) ButtonItem(
            modifier = Modifier
                .weight(0.25f)
                .padding(
                    start = dimensionResource(id = R.dimen._110sdp),
                    end = dimensionResource(id = R.dimen._110sdp),
                    bottom = dimensionResource(id = R.dimen._10sdp)
                ),
            item = item,
            onClick = onClick
        )
    }
}

/**
 * Stacks a one-line label above an outlined frame that fills the remaining space given by the
 * caller's modifier.
 */
@Composable
private fun PhotoItem(
    modifier: Modifier,
    photo: InspectionPhoto,
    onClick: (InspectionPhoto) -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Only the six kinds CAR_1 to CAR_6 map to a label resource; any other kind takes the else
    // branch and shows no label text.
    val text = when(photo.kind) {
        Kind.CAR_1 -> stringResource(id = AppR.string.inspection_car_front)
        Kind.CAR_2 -> stringResource(id = AppR.string.inspection_car_back)
        Kind.CAR_3 -> stringResource(id = AppR.string.inspection_car_left)
        Kind.CAR_4 -> stringResource(id = AppR.string.inspection_car_right)
        Kind.CAR_5 -> stringResource(id = AppR.string.inspection_car_inner_front)
        Kind.CAR_6 -> stringResource(id = AppR.string.inspection_car_inner_back)
        else -> ""
    }
    
    // The label still occupies its line and its 6sdp bottom padding even when it has no text,
    // which keeps frames aligned across slots.
    Text(
        text = text,
        maxLines = 1,
        color = secondaryTextColor,
        fontFamily = robotoRegularFamily,
        fontSize = dimensionResource(id = R.dimen._16sdp).dpToSp(),
        modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen._6sdp)),
    )

    // The remembered click lambda is rebuilt only when the photo or the callback changes. The
    // frame shows a preview only when the photo has a path; without a path it stays empty and gets
    // the successColor border instead.
    OutlinedButton(
        onClick = remember(photo, onClick) { { onClick(photo) } },
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen._6sdp),
            topEnd = dimensionResource(id = R.dimen._6sdp),
            bottomEnd = dimensionResource(id = R.dimen._6sdp),
            bottomStart = dimensionResource(id = R.dimen._6sdp)
        ),
        // Highlight the slot while no photo has been taken yet
        border = if (photo.path == null) BorderStroke(
            width = dimensionResource(id = R.dimen._1sdp),
            color = successColor
        ) else null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp),
        modifier = Modifier.fillMaxSize()
    ) { photo.path?.let { photo -> PhotoPreviewHost(path = photo) } }
}

/**
 * Centres a single full-width button in a row; the row's modifier comes from the caller, which is
 * how the portrait and landscape layouts give it different padding and weight.
 */
@Composable
private fun ButtonItem(
    modifier: Modifier,
    item: ButtonSendPhotos,
    onClick: (ButtonSendPhotos) -> Unit,
) = Row(
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
) {
    // The tap passes the item itself to the callback, so the presenter receives the same
    // ButtonSendPhotos instance that was drawn. When item.enabled is false, the button uses
    // disabledColor and ignores taps.
    Button(
        onClick = remember(onClick, item) { { onClick(item) } },
        enabled = item.enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = successColor,
            disabledBackgroundColor = disabledColor
        ),
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._42sdp)),
    ) {
        // Both label size and font come from dimension resources converted to sp, so the text
        // scales with the same sdp dimensions as the layout.
        Text(
            text = stringResource(id = AppR.string.inspection_send_photos),
            color = primaryTextColor,
            fontFamily = robotoRegularFamily,
            fontSize = dimensionResource(id = R.dimen._18sdp).dpToSp(),
        )
    }
}

/**
 * The bar is 47sdp tall in portrait and 40sdp in landscape, and its navigation icon calls
 * onNavigate, which the screen wires to the presenter's back handling.
 */
@Composable
private fun Toolbar(title: String, onNavigate: () -> Unit) = TopAppBar(
    title = { ToolbarTitle(title = title, variant = 0).Content() },
    modifier = Modifier
        .fillMaxWidth()
        .height(
            height = dimensionResource(
                id = if (isPortrait) R.dimen._47sdp else R.dimen._40sdp
            )
        ),
    navigationIcon = { ToolbarNavigation(onNavigate, 1).Content() },
    backgroundColor = toolbarBackgroundColor,
    elevation = dimensionResource(id = R.dimen._4sdp)
)
