/*
 * Draws a Compose screen with a toolbar, a balance header and a list of action buttons built from
 * screenState. The toolbar's back arrow and every button report through the same onItemClick
 * callback; the back arrow sends the shared backBtnData row. Orientation picks the layout: one
 * button per row, or two per row using the chunk pairing. Each entry of screenState.buttonItems is
 * read as Any, turned into a WalletAction, mapped by createButtonUi to a MoneyRowData holding an
 * icon, label and colours, and drawn by ListItem.
 */
package app.money.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.res.ResourcesCompat
import app.menu.ScreenState
import app.menu.ScreenTypeEvent
import app.menu.WalletAction
import app.ui.compose.backgroundColor
import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoBoldFamily
import app.ui.compose.robotoRegularFamily
import app.ui.compose.secondaryTextColor
import app.ui.compose.toolbarBackgroundColor
import com.intuit.sdp.R

/**
 * The caller tells a back press apart from a button tap only by checking whether the received row
 * is backBtnData, because both arrive through onItemClick.
 */
@Composable
fun MoneyScreen(
    screenState: ScreenState,
    onItemClick: (MoneyRowData) -> Unit
) {
    // innerPadding holds the space the top bar takes, so applying it keeps the list from being
    // drawn under the toolbar.
    Scaffold(
        topBar = { moneyToolbar(onBackClick = { onItemClick(backBtnData) }) },
        backgroundColor = backgroundColor(),
        content  = { innerPadding ->
            Column(
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxSize()
                    .padding(innerPadding)
                    .wrapContentHeight()
            ) {
                // LocalConfiguration is read during composition, so turning the device recomposes
                // this block and swaps layouts. Only ORIENTATION_LANDSCAPE picks the paired
                // layout; any other value, such as portrait or undefined, falls through to the
                // single-column list.
                val isIn = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
                if (isIn) { LandscapeList(screenState, onItemClick) } else PortraitList(screenState, onItemClick)
            }
        }
    )
}

/**
 * Stacks a title and a subtitle, each cut to one line with an ellipsis. The title uses the
 * caller's colour, a bold face and the larger 25sdp size. The subtitle always uses the secondary
 * text colour at 14sdp.
 */
@Composable
fun MoneyValueText(title: String, subtitle: String, color: Color, modifier: Modifier) = Column(
    modifier = modifier.fillMaxWidth().wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Text(
        text = title,
        color = color,
        fontSize = dimensionResource(R.dimen._25sdp).dpToSp(),
        fontFamily = robotoBoldFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    Text(
        text = subtitle,
        color = secondaryTextColor(),
        fontSize = dimensionResource(R.dimen._14sdp).dpToSp(),
        fontFamily = robotoRegularFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

// Groups the items in pairs; with an odd count the last pair has no second item.
fun <T> List<T>.chunk() = buildList<Pair<T?, T?>> {
    // The range 0..size-1 step 2 visits every even index. Five items give indices 0, 2 and 4, so
    // the pairs are (a,b), (c,d) and (e,null). An empty list gives the range 0..-1, which holds no
    // values, so the result is empty. getOrNull turns the missing partner of an odd last item into
    // null instead of throwing.
    val size = this@chunk.size
    (0..size - 1 step 2).forEach {
        add(Pair(
            first = this@chunk.getOrNull(it),
            second = this@chunk.getOrNull(it + 1)
        ))
    }
}

// LoadTabsCoroutine fills buttonItems with bare WalletAction values (the lists read them as Any);
// a ScreenTypeEvent carries one.
private fun Any.walletAction(): WalletAction = if (this is ScreenTypeEvent) type else this as WalletAction

/**
 * Shows one full-width button per list entry, in the order of screenState.buttonItems, below the
 * balance header.
 */
@Composable
fun PortraitList(screenState: ScreenState, onItemClick: (MoneyRowData) -> Unit) {
    // The list state is remembered only for as long as this composable stays in composition.
    // Switching orientation swaps PortraitList for LandscapeList, which creates a new state, so
    // the scroll position starts from the top.
    LazyColumn(
        modifier = Modifier.background(Color.Transparent).fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(dimensionResource(R.dimen._13sdp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._6sdp))
    ) {
        // Each item's key is its string form, and LazyColumn keys must be unique. Two items with
        // equal toString output would clash. The balance header comes first, with no key.
        item { BalanceHeader(screenState, screenState.purse) }
        (screenState.buttonItems as List<Any>).forEach { el ->
            item(key = "$el") { ListItem(createButtonUi(el.walletAction())) { ti -> onItemClick(ti) } }
        }
    }
}

/**
 * Lays the buttons out two per row by pairing entries with chunk. A list of three actions gives
 * two rows: the first and second side by side, then the third alone.
 */
@Composable
fun LandscapeList(screenState: ScreenState, onItemClick: (MoneyRowData) -> Unit) { LazyColumn(
    modifier = Modifier.background(Color.Transparent).fillMaxSize(),
    state = rememberLazyListState(),
    contentPadding = PaddingValues(dimensionResource(R.dimen._13sdp)),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen._6sdp))
) {
    // Each pair becomes one row keyed by both items' text forms. For an odd count the last key
    // ends in "null", so it stays distinct from any full pair. The balance header comes first.
    item { BalanceHeader(screenState, screenState.purse) }
    (screenState.buttonItems as List<Any>).chunk().forEach { items ->
        item(key = "${items.first}${items.second}") { Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Both boxes carry the same weight, so each takes half the row. An empty second box
            // still keeps its half, so a lone last button stays half-width on the left instead of
            // stretching across the row.
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().weight(2f)) {
                // A null half of a pair draws nothing, which leaves an empty cell.
                items.first?.let { first -> ListItem(createButtonUi(first.walletAction())) { onItemClick(it) } }
            }
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().weight(2f)) {
                items.second?.let { second -> ListItem(createButtonUi(second.walletAction())) { onItemClick(it) } }
            }
        } }
    }
} }

/**
 * The whole row is one Material button filled with item.backgroundColor. A tap hands back the same
 * MoneyRowData object it was drawn from, so the caller can match it by type or by identity.
 */
@Composable
fun ListItem(item: MoneyRowData, modifier: Modifier = Modifier, onItemClick: (MoneyRowData) -> Unit) = Button(
    onClick = { onItemClick(item) },
    modifier = modifier.fillMaxWidth().wrapContentHeight(),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = item.backgroundColor
    )
) {
    Row(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets 8sdp of padding on every side and a 24sdp square. The aspect ratio keeps
        // it square. It is tinted with primaryTextColor whatever tint the row data holds.
        Icon(
            imageVector = item.image,
            modifier = Modifier
                .padding(
                    end = dimensionResource(id = R.dimen._8sdp),
                    top = dimensionResource(id = R.dimen._8sdp),
                    start = dimensionResource(id = R.dimen._8sdp),
                    bottom = dimensionResource(id = R.dimen._8sdp)
                )
                .size(dimensionResource(R.dimen._24sdp))
                .aspectRatio(1.0f),
            contentDescription = "Traffic icon",
            tint = primaryTextColor()
        )
        // Weight 1f gives the label all the width the icon leaves. No maxLines is set, so long
        // labels wrap onto more lines and the button grows taller.
        Text(
            text = item.text,
            modifier = Modifier.weight(1f),
            color = item.textColor,
            fontSize = dimensionResource(id = R.dimen._11sdp).dpToSp(),
            fontFamily = robotoRegularFamily()
        )
    }
}

/**
 * Must be called from composition, because it reads resources, theme colours and LocalContext. The
 * two when expressions have no else branch, so the five listed actions are every case the compiler
 * accepts. A new WalletAction value will not compile until it gets an icon and a label here.
 */
@Composable
fun createButtonUi(action: WalletAction) = MoneyRowData(
    type = action,
    image = when (action) {
        // Each action maps to its own vector drawable. A missing drawable only fails when the
        // screen is drawn, not at compile time.
        WalletAction.TOP_UP_BALANCE -> ImageVector.vectorResource(ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_plus)
        WalletAction.TRANSFER -> ImageVector.vectorResource(ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_balance_transfer)
        WalletAction.HISTORY_ACCUMULATION -> ImageVector.vectorResource(ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_graphic)
        WalletAction.HISTORY_TRANSACTIONS -> ImageVector.vectorResource(ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_money)
        WalletAction.MONEY_WITHDRAWAL -> ImageVector.vectorResource(ru.aldera.hivetaxidriverapp.beemsk.R.drawable.ic_withdraw)
    },
    text = when (action) {
        // Labels come from string resources, so they follow the device locale and recompose when
        // the configuration changes.
        WalletAction.TOP_UP_BALANCE -> stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.money_top_up_balance)
        WalletAction.TRANSFER -> stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.money_transfer)
        WalletAction.HISTORY_ACCUMULATION -> stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.money_history)
        WalletAction.HISTORY_TRANSACTIONS -> stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.money_transactions)
        WalletAction.MONEY_WITHDRAWAL -> stringResource(id = ru.aldera.hivetaxidriverapp.beemsk.R.string.money_withdrawal)
    },
    font = FontFamily(
        ResourcesCompat.getFont(
            LocalContext.current, ru.aldera.hivetaxidriverapp.beemsk.R.font.roboto_regular
        )!!
    ),
    backgroundColor = toolbarBackgroundColor(),
    textColor = primaryTextColor(),
    tint = secondaryTextColor()
)

// The money screen's top bar: its title and a back arrow.
@Composable
private fun moneyToolbar(onBackClick: () -> Unit) = app.ui.compose.AppToolbar(
    title = stringResource(ru.aldera.hivetaxidriverapp.beemsk.R.string.money_balance),
    onBackPressedAction = onBackClick
)

// The row the back arrow reports through onItemClick; it is told apart by identity (MoneyView
// turns it into EmptyMenuItem.CLOSE), its fields are never shown.
val backBtnData = MoneyRowData(
    WalletAction.TOP_UP_BALANCE,
    ImageVector.Builder(defaultWidth = androidx.compose.ui.unit.Dp(1f), defaultHeight = androidx.compose.ui.unit.Dp(1f), viewportWidth = 1f, viewportHeight = 1f).build(),
    "",
    FontFamily.Default,
    Color.Unspecified,
    Color.Unspecified,
    Color.Unspecified
)
