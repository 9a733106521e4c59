/*
 * Renders the withdrawal screen from a WithdrawalState and turns every user input into a
 * WithdrawalAction passed to one onAction callback. WithdrawalScreen picks a body from the screen
 * state: Shimmer while loading, Error on failure, or Loaded with the balance, the inputs card, the
 * limits and a list of payout rows. Loaded draws each row through ButtonItem, which places a
 * leading icon, one or two labels and a trailing icon that can have its own click. The composables
 * keep only remembered scroll, swipe, animation and lambda state. Data flows in as a new state,
 * and taps and pull-to-refresh flow out as actions.
 */
package withdrawal.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR
import app.ui.compose.AppToolbar
import app.ui.compose.backgroundColor
import app.ui.compose.disabledColor
import app.ui.compose.dpToSp
import app.ui.compose.primaryTextColor
import app.ui.compose.robotoBoldFamily
import app.ui.compose.robotoRegularFamily
import app.ui.compose.secondaryTextColor
import app.ui.compose.successColor
import app.ui.compose.toolbarBackgroundColor
import app.withdrawal.AddCardItem
import app.withdrawal.CardPaymentMethod
import app.withdrawal.ErrorState
import app.withdrawal.LoadStatus
import app.withdrawal.LoadedState
import app.withdrawal.WithdrawalState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.intuit.sdp.R

/**
 * Hosts the toolbar above a pull-to-refresh area whose content follows state.screenState. Back,
 * refresh and row taps all become WithdrawalAction values sent through onAction.
 */
@Composable
fun WithdrawalScreen(state: WithdrawalState, onAction: (WithdrawalAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor()),
    ) {
        // The toolbar's actions slot holds the history button. Back is handled separately
        // through onBackPressedAction.
        AppToolbar(
            title = stringResource(id = AppR.string.withdrawal_title),
            actions = { HistoryToolbarButton(onAction as (Any) -> Unit) },
            onBackPressedAction = { onAction(WithdrawalAction.ClickBack) },
        )
        val screenState = state.screenState
        // LoadStatus is compared by equality here and matched with `is` below, so both checks
        // treat the same value as loading.
        val isLoading = screenState == LoadStatus
        // rememberSwipeRefreshState keeps one state object and updates its isRefreshing flag on
        // each recomposition, so the indicator shows exactly while isLoading is true.
        val swipeRefreshLayoutState = rememberSwipeRefreshState(isRefreshing = isLoading)
        // The pull gesture is turned off while loading, so a second Refresh cannot be sent before
        // the first result arrives. SwipeRefresh detects the pull through nested scrolling, which
        // is why Loaded and Error both wrap their content in verticalScroll.
        SwipeRefresh(
            modifier = Modifier.fillMaxSize(),
            state = swipeRefreshLayoutState,
            swipeEnabled = !isLoading,
            onRefresh = { onAction(WithdrawalAction.Refresh) },
        ) {
            // The crossfade is keyed on the whole screen state. A new LoadedState with different
            // content fades in as a new state instead of updating in place. The lambda's `state`
            // shadows the screen's `state` parameter.
            Crossfade(targetState = screenState) { state ->
                when (state) {
                    is LoadStatus -> Shimmer()
                    is ErrorState -> Error()
                    is LoadedState -> Loaded(state, onAction)
                }
            }
        }
    }
}

// Placeholder blocks filled with an animated gradient while the data loads.
@Composable
fun Shimmer() {
    // Both colours come from one infinite transition, so they run in phase, and the gradient
    // changes as a whole instead of each stop drifting on its own clock.
    val infiniteTransition = rememberInfiniteTransition()
    // Each colour moves linearly for 600 ms and then back in reverse, so one full pulse takes 1200
    // ms. The first stop moves between the background and disabled colours, and the second moves
    // between the secondary text and background colours. Reading `.value` here makes Shimmer
    // recompose on every animation frame.
    val shimmerTransition = listOf(
        infiniteTransition.animateColor(
            initialValue = backgroundColor(),
            targetValue = disabledColor(),
            animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing), RepeatMode.Reverse),
        ).value,
        infiniteTransition.animateColor(
            initialValue = secondaryTextColor(),
            targetValue = backgroundColor(),
            animationSpec = infiniteRepeatable(tween(600, easing = LinearEasing), RepeatMode.Reverse),
        ).value,
    )
    // Each placeholder applies padding before its size, so the padding stays background-coloured
    // and only the sized area is painted. For example, the second box is 13 + 13 + 13 = 39sdp tall
    // overall but paints only 13sdp.
    Column(Modifier.background(color = backgroundColor())) {
        // A short block, 50sdp by 20sdp, inset 13sdp from the start and 20sdp from the top.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen._13sdp),
                    top = dimensionResource(id = R.dimen._20sdp),
                )
                .height(dimensionResource(id = R.dimen._20sdp))
                .width(dimensionResource(id = R.dimen._50sdp))
                .background(
                    brush = Brush.linearGradient(
                        colors = shimmerTransition,
                        tileMode = TileMode.Repeated,
                    ),
                ),
        )

        // A thin full-width bar, 13sdp tall, with 13sdp of padding on every side.
        Box(
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen._13sdp),
                )
                .height(dimensionResource(id = R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = shimmerTransition,
                        tileMode = TileMode.Repeated
                    ),
                )
        )

        // A taller 60sdp block with no top padding, so it sits directly under the bottom padding
        // of the bar above.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen._13sdp),
                    end = dimensionResource(id = R.dimen._13sdp),
                    bottom = dimensionResource(id = R.dimen._13sdp),
                )
                .height(dimensionResource(id = R.dimen._60sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = shimmerTransition,
                        tileMode = TileMode.Repeated
                    ),
                )
        )

        // Same shape as the second bar: 13sdp tall with 13sdp of padding all around.
        Box(
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen._13sdp),
                )
                .height(dimensionResource(id = R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = shimmerTransition,
                        tileMode = TileMode.Repeated
                    ),
                )
        )

        // The last bar has side padding only, so it ends flush with the bottom of the column.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen._13sdp),
                    end = dimensionResource(id = R.dimen._13sdp),
                )
                .height(dimensionResource(id = R.dimen._13sdp))
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = shimmerTransition,
                        tileMode = TileMode.Repeated
                    ),
                )
        )
    }
}

/**
 * Lays out the loaded content top to bottom: balance, caption, inputs card, limit texts, a
 * heading, then one row per entry in state.buttons. The whole column scrolls.
 */
@Composable
fun Loaded(state: LoadedState, onAction: (WithdrawalAction) -> Unit) {
    // Remembered so that the scroll position survives recomposition when a new LoadedState with
    // the same layout arrives.
    val scrollState = rememberScrollState()
    // Read once here from the composition local and handed to WithdrawalInputs, so that child does
    // not look it up itself.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // The balance string is shown exactly as the state supplies it, in one line that
        // ellipsizes when too long.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._13sdp),
            ),
            text = state.balance,
            fontFamily = robotoBoldFamily(),
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._25sdp)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = successColor(),
            letterSpacing = 0.sp,
        )
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._6sdp),
            ),
            text = stringResource(id = AppR.string.withdrawal_available),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._14sdp)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = secondaryTextColor(),
            letterSpacing = 0.sp,
        )
        // The card only supplies the frame. The inputs inside come from WithdrawalInputs, which
        // receives the same state and onAction as this screen.
        Card(
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen._13sdp),
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._4sdp)),
            backgroundColor = toolbarBackgroundColor(),
            content = { WithdrawalInputs(keyboardController, state, onAction) },
        )
        // The format arguments fill the placeholders of withdrawal_minimal, so the value passed
        // must match the type that resource expects.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._13sdp),
                end = dimensionResource(id = R.dimen._13sdp),
            ),
            text = stringResource(id = AppR.string.withdrawal_minimal, state.minimalWithdrawal),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._15sdp)),
            color = secondaryTextColor(),
            letterSpacing = 0.sp,
        )
        // Arguments are positional: minimalCommission fills the first placeholder and
        // commissionPercent the second, so swapping them here or in the resource swaps the
        // displayed numbers.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._6sdp),
                end = dimensionResource(id = R.dimen._13sdp),
            ),
            text = stringResource(
                id = AppR.string.withdrawal_commission,
                state.minimalCommission,
                state.commissionPercent
            ),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._15sdp)),
            color = secondaryTextColor(),
            letterSpacing = 0.sp,
        )
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._27sdp),
                end = dimensionResource(id = R.dimen._13sdp),
            ),
            text = stringResource(id = AppR.string.withdrawal_where),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._18sdp)),
            color = primaryTextColor(),
            letterSpacing = 0.sp,
        )
        // Each kind of entry maps to one row style. The remember calls sit inside the loop and the
        // branches, so they are matched by position. Keying them on button as well rebuilds a
        // lambda when a different button lands in that slot, which keeps a stale card from being
        // sent.
        state.buttons.forEachIndexed { _, button ->
            when (button) {
                is AddCardItem -> ButtonItem(
                    title             = stringResource(id = AppR.string.text_button_add_card),
                    subtitle          = null,
                    leadingIconResId  = AppR.drawable.ic_plus,
                    trailingIconResId = AppR.drawable.ic_arrow_mini_right,
                    onClick           = remember(onAction) { { onAction(WithdrawalAction.ClickAddCard) } },
                    defaultOnClick    = null,
                )
                is CardPaymentMethod -> ButtonItem(
                    title             = stringResource(id = AppR.string.withdrawal_to_card),
                    subtitle          = button.cardNumber,
                    leadingIconResId  = AppR.drawable.ic_card,
                    trailingIconResId = AppR.drawable.ic_delete,
                    onClick           = remember(onAction, button) { { onAction(WithdrawalAction.ClickButton(button)) } },
                    defaultOnClick    = remember(onAction, button) { { onAction(WithdrawalAction.ClickDeleteButton(button)) } },
                )
            }
        }
    }
}

/**
 * A full-width button whose body is a ConstraintLayout. A non-null subtitle gives two stacked
 * labels, and null gives one centred label. A non-null defaultOnClick makes the trailing icon a
 * separate tap target that consumes its own tap, so pressing it does not also fire onClick. With
 * null, a tap on that icon reaches the button.
 */
@Composable
fun ButtonItem(
    title: String,
    subtitle: String?,
    leadingIconResId: Int,
    trailingIconResId: Int,
    onClick: () -> Unit,
    defaultOnClick: (() -> Unit)?,
) =
    Button(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen._13sdp),
                top = dimensionResource(id = R.dimen._13sdp),
                end = dimensionResource(id = R.dimen._13sdp),
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = null,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._4sdp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = toolbarBackgroundColor()
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick,
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .defaultMinSize(minHeight = dimensionResource(id = R.dimen._50sdp)),
            ) {
                // labelBottomRef is created even when there is no subtitle. The labels link to
                // iconButtonDefaultRef before that icon is emitted, which works because
                // constraints are resolved at measure time and not in declaration order.
                val (
                    iconButtonRef,
                    labelTopRef,
                    labelBottomRef,
                    iconButtonDefaultRef,
                ) = createRefs()
                // These margins are shared by both icons, so the icons stay vertically centred
                // with 7sdp above and below and 11sdp from their outer edges. The 50sdp minimum
                // height keeps a one-line row from collapsing.
                val verticalMargin = dimensionResource(id = R.dimen._7sdp)
                val horizontalMargin = dimensionResource(id = R.dimen._11sdp)
                val labelSpacing = dimensionResource(id = R.dimen._2sdp)
                // The 12sdp padding is applied before constrainAs, so it becomes part of the
                // icon's measured size. The glyph therefore sits 11 + 12 = 23sdp from the start
                // edge, while the trailing icon sits only 11sdp from the end edge.
                Icon(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen._12sdp))
                        .constrainAs(iconButtonRef) {
                            top.linkTo(parent.top, margin = verticalMargin)
                            start.linkTo(parent.start, margin = horizontalMargin)
                            bottom.linkTo(parent.bottom, margin = verticalMargin)
                        },
                    painter = painterResource(id = leadingIconResId),
                    contentDescription = null,
                    tint = primaryTextColor()
                )
                // The subtitle check alone chooses the layout. An empty but non-null subtitle
                // still takes the two-line branch and leaves a blank second line.
                if (subtitle != null) {
                    Text(
                        text = title,
                        modifier = Modifier.constrainAs(labelTopRef) {
                            // The title and subtitle link to each other's edges. With bias 1 the
                            // title is pushed down toward the subtitle, and with bias 0 below the
                            // subtitle is pushed up toward the title, so the pair stays together.
                            // The labelSpacing margins on both sides of the shared edge set the
                            // gap between them.
                            linkTo(
                                top = parent.top,
                                bottom = labelBottomRef.top,
                                bottomMargin = labelSpacing,
                                bias = 1f,
                            )
                            // fillToConstraints sizes the label exactly to the space between the
                            // two icons, so long text ellipsizes instead of running under the
                            // trailing icon. Bias 0 keeps it against the leading icon.
                            linkTo(start = iconButtonRef.end, end = iconButtonDefaultRef.start, bias = 0f)
                            width = Dimension.fillToConstraints
                        },
                        color = primaryTextColor(),
                        fontFamily = robotoRegularFamily(),
                        fontSize = dpToSp(dp = dimensionResource(id = R.dimen._16sdp)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        letterSpacing = 0.sp,
                        maxLines = 1,
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.constrainAs(labelBottomRef) {
                            // Mirrors the title's constraint. Together the two links hold the
                            // subtitle directly under the title.
                            linkTo(
                                top = labelTopRef.bottom,
                                bottom = parent.bottom,
                                topMargin = labelSpacing,
                                bias = 0f,
                            )
                            linkTo(start = iconButtonRef.end, end = iconButtonDefaultRef.start, bias = 0f)
                            width = Dimension.fillToConstraints
                        },
                        color = secondaryTextColor(),
                        fontFamily = robotoRegularFamily(),
                        fontSize = dpToSp(dp = dimensionResource(id = R.dimen._13sdp)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        letterSpacing = 0.sp,
                        maxLines = 1,
                    )
                } else {
                    Text(
                        text = title,
                        modifier = Modifier.constrainAs(labelTopRef) {
                            // With a single label there is no partner to chain against, so it is
                            // centred on the parent's height instead.
                            centerVerticallyTo(parent)
                            linkTo(start = iconButtonRef.end, end = iconButtonDefaultRef.start, bias = 0f)
                            width = Dimension.fillToConstraints
                        },
                        color = primaryTextColor(),
                        fontFamily = robotoRegularFamily(),
                        fontSize = dpToSp(dp = dimensionResource(id = R.dimen._16sdp)),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        letterSpacing = 0.sp,
                        maxLines = 1,
                    )
                }
                // The clickable modifier is added only for a non-null defaultOnClick. Otherwise an
                // empty Modifier keeps the icon decorative.
                Icon(
                    modifier = Modifier
                        .constrainAs(iconButtonDefaultRef) {
                            top.linkTo(parent.top, margin = verticalMargin)
                            end.linkTo(parent.end, margin = horizontalMargin)
                            bottom.linkTo(parent.bottom, margin = verticalMargin)
                        }
                        .then(if (defaultOnClick != null) Modifier.clickable { defaultOnClick() } else Modifier),
                    painter = painterResource(id = trailingIconResId),
                    contentDescription = null,
                    tint = primaryTextColor(),
                )
            }
        }
    )

/**
 * Shows a fixed two-part message. It has no retry control, so recovery depends on the
 * pull-to-refresh that this scrollable box makes possible.
 */
@Composable
fun Error() {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = buildString {
                // append, appendLine and appendLine produce "first\n\nsecond", which leaves one
                // blank line between the two strings.
                append(stringResource(id = AppR.string.idk))
                appendLine()
                appendLine()
                append(stringResource(id = AppR.string.load_data_error))
            },
            fontSize = dpToSp(dp = dimensionResource(id = R.dimen._18sdp)),
            fontFamily = robotoRegularFamily(),
            color = primaryTextColor(),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
