/*
 * Routes one untyped callback argument to one of several UI or presenter actions, picked by the
 * integer kind given at construction, with the target object holding whatever the action needs.
 * Each branch casts target and the argument to the types that branch expects, so the kind and the
 * pair of objects must be created together consistently. Branches cover text styling, payment and
 * ticket coroutine launches, avatar loading, location forwarding, opening order details,
 * single-choice and navigator list selection, keyboard hiding, map touches and opening a support
 * link. Presenter state is changed in place, and list flags, selection indexes and UI widgets are
 * kept in step.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.view.MotionEvent
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.res.ResourcesCompat

import coil.load

import kotlinx.coroutines.launch

import app.choice.ChoiceItem
import app.protocol.SingleChoicePresenter
import app.ui.binding.DrawerViewBinding
import app.obnobex.ObnoBexPresenter
import app.location.LocationTracker
import timber.log.Timber
import app.install.status.InstalledApp
import app.install.status.NotInstalledApp
import app.navigator.list.InstalledNavigatorHolder
import provider.factory.NaviMenuPresenter
import app.money.MoneyInteractor
import orders.sync.HistoryOrdersInteractor
import orders.sync.OrdersSession
import app.money.receiptBuilder
import app.settings2.NavigatorSelection
import support.SupportViewModel
import transactions.payments.TransactionsInteractor
import transactions.payments.ApplyPaymentDetails
import app.ui.util.UiUtils

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.historyorderdetails.HistoryOrderDetailsRouter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsRouter
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsView
import ru.aldera.hivetaxidriverapp.ribs.support.SupportRouter
import ru.aldera.hivetaxidriverapp.ribs.support.SupportView

/**
 * Each instance is a one-argument function, so it can be handed anywhere a (Any?) -> Unit listener
 * is expected; kind is fixed for the instance's lifetime and any kind not matched below, including
 * 3, 4 and 5, falls to the else branch.
 */
class CallbackDispatcher2(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // withOkAction styling
                val editText = p1 as AppCompatEditText
                val context = target as Context
                editText.setTextColor(UiUtils.resolveThemeAttr(context, R.attr.color_success))
                editText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is read as whole pixels
                // and applied without further scaling.
                editText.setTextSize(0, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._26sdp).toFloat())
            }
            1 -> {
                val numberPassword = (p1 as Number).toLong()
                val transactionsCallback = target as TransactionsInteractor
                val currentJob = transactionsCallback.job
                // A new payment job starts only when none exists or the previous one has finished,
                // so repeated calls while one is running are dropped rather than queued.
                if (currentJob == null || !currentJob.isActive) {
                    transactionsCallback.job = transactionsCallback.scope.launch {
                        ApplyPaymentDetails(transactionsCallback, numberPassword)(this)
                    }
                }
            }
            2 -> {
                val bitmap = p1 as Bitmap
                val drawerImage = (target as DrawerViewBinding).ivHomeDrawerAvatar
                // The color filter is cleared and crop scaling set before loading, so the photo
                // shows untinted and fills the view.
                drawerImage.clearColorFilter()
                drawerImage.scaleType = ImageView.ScaleType.CENTER_CROP
                // Coil loads the bitmap into the view, showing the profile drawable as fallback
                // when the data is null and crossfading in the result.
                drawerImage.load(bitmap) {
                    fallback(R.drawable.ic_profile_image)
                    crossfade(true)
                }
            }
            6 -> {
                val locationCallback = target as LocationTracker
                val location = p1 as Location
                // The location is forwarded unchanged to the tracker's own handler.
                locationCallback.onLocation.invoke(location)
            }
            7 -> {
                val numberPassword2 = (p1 as Number).toLong()
                val ordersRouter = (target as OrdersSession).router as HistoryOrdersRouter
                // The argument is the order id, which is fed into the details component built from
                // the history orders builder.
                val component = (ordersRouter.builder as HistoryOrdersInteractor).orderDetailsBuilder()
                    .orderId(numberPassword2)
                    .build()
                val router = HistoryOrderDetailsRouter(component)
                val interactor = component.interactor() as MoneyInteractor
                // The router is assigned before the receipt coroutine is launched and the screen
                // is pushed, so the interactor already has its router when either runs.
                interactor.router = router
                interactor.scope.launch {
                    interactor.receiptBuilder()
                }
                Navigation.push(router, false)
            }
            8 -> {
                val index2 = (p1 as Number).toInt()
                val choiceSingleCallback = target as SingleChoicePresenter
                // Choosing the already selected index does nothing.
                if (index2 != choiceSingleCallback.selectedIndex) {
                    val items = choiceSingleCallback.items
                    val index3 = items.indexOfFirst { it.isChosen }
                    var newItem: ChoiceItem? = null
                    // An out-of-range index is caught and logged, leaving newItem null so nothing
                    // below changes.
                    try {
                        newItem = items[index2]
                    } catch (exception: IndexOutOfBoundsException) {
                        exception.printStackTrace()
                    }
                    // The swap happens only when some item is currently chosen and the new index
                    // is valid; for example, with item 0 chosen and argument 2, item 0 is
                    // unflagged, item 2 flagged, selectedIndex becomes 2 and state emits (0, 2).
                    if (index3 != -1 && newItem != null) {
                        items[index3] = ChoiceItem.withChosen(items[index3], false)
                        items[index2] = ChoiceItem.withChosen(newItem, true)
                        choiceSingleCallback.selectedIndex = index2
                        choiceSingleCallback.state.value = Pair(index3, index2)
                    }
                }
            }
            9 -> {
                // Timber's tag applies only to the next log call, so it must come right before d.
                val log = Timber.Forest
                log.tag("keyboard_action")
                log.d("press")
                // The controller may be null, in which case the keyboard is left alone.
                val softwareKeyboardController = target as SoftwareKeyboardController?
                softwareKeyboardController?.hide()
            }
            10 -> {
                val motionEvent = p1 as MotionEvent?
                if (motionEvent != null && motionEvent.action == 0) {
                    val mapView: CommonMapView = target as OsmMapView
                    mapView.touched = true
                    mapView.onMapTouched()
                }
            }
            11 -> {
                val numberPassword3 = (p1 as Number).toLong()
                val navigatorsView = target as NavigatorsView
                val presenter = navigatorsView.presenter as NaviMenuPresenter
                val navigatorsList = presenter.navigatorsList
                // A position of -1 means no selection is cached yet, so it is recovered from the
                // first installed app flagged as chosen.
                if (presenter.selectedItemPosition == -1) {
                    presenter.selectedItemPosition = navigatorsList.indexOfFirst { it is InstalledApp && it.chosen }
                }
                // View holders are found by item id using list positions, which relies on the
                // adapter's item ids matching positions; holders scrolled off screen are null and
                // skipped, their state living only in the list.
                val previousHolder = navigatorsView.recyclerView.findViewHolderForItemId(presenter.selectedItemPosition.toLong())
                if (previousHolder is InstalledNavigatorHolder) {
                    previousHolder.radioButton.isChecked = false
                }
                val selectedHolder = navigatorsView.recyclerView.findViewHolderForItemId(numberPassword3)
                if (selectedHolder is InstalledNavigatorHolder) {
                    selectedHolder.radioButton.isChecked = true
                }
                val selectedPosition = numberPassword3.toInt()
                // For example, with the cached position 1 and argument 2, entry 1 is unflagged,
                // entry 2 is flagged if installed, and the cached position becomes 2.
                val previousState = navigatorsList[presenter.selectedItemPosition]
                if (previousState is InstalledApp) {
                    navigatorsList[presenter.selectedItemPosition] = InstalledApp.withChosen(previousState, false)
                }
                val appState = navigatorsList[selectedPosition]
                if (appState is InstalledApp) {
                    navigatorsList[selectedPosition] = InstalledApp.withChosen(appState, true)
                    val callback = presenter.callback
                    val selectedNavigatorName = appState.title
                    val settingsItems = callback.settingsItems
                    // Only the first NavigatorSelection settings row is replaced, with the new
                    // navigator's title; if none exists the settings list is left as is.
                    val repliedIndex = settingsItems.indexOfFirst { it is NavigatorSelection }
                    if (repliedIndex > -1) {
                        settingsItems[repliedIndex] = NavigatorSelection(selectedNavigatorName)
                        val settingsState = callback.settingsState
                        settingsState.value = repliedIndex
                        // The index is emitted and then reset to null, so a later write of the
                        // same index is again a change of value.
                        settingsState.value = null
                    }
                    // The app's own position field, not its list index, is what gets saved under
                    // this preference key.
                    presenter.settingsDriver.preferences.edit().putInt("driversNaviVER1", appState.position).apply()
                }
                // The cached position moves to the new index even when that entry is not an
                // installed app.
                presenter.selectedItemPosition = selectedPosition
            }
            12 -> {
                val selectedIndex = (p1 as Number).toInt()
                val presenter2 = target as NaviMenuPresenter
                val appState2 = presenter2.navigatorsList[selectedIndex]
                // Only entries for apps that are not installed act here; the matching registered
                // item, found by name, supplies the package name for the store page.
                if (appState2 is NotInstalledApp) {
                    val registeredApp = presenter2.navItems.firstOrNull { it.name == appState2.appName }
                    if (registeredApp != null) {
                        (presenter2.router as NavigatorsRouter).navigateToPlayMarket(registeredApp.packageName)
                    }
                }
            }
            13 -> {
                val supportUrl = p1 as String
                val callback2 = (target as SupportView).presenter as SupportViewModel
                callback2.router as SupportRouter
                // Without a current navigation context no link is opened.
                val context = Navigation.context
                if (context != null) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(supportUrl)
                        intent.action = Intent.ACTION_VIEW
                        // A failing start, such as no activity for the URL or a bad URI, is caught
                        // and logged, and the screen stays as it was.
                        context.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        exception.printStackTrace()
                    } catch (exception: IllegalArgumentException) {
                        exception.printStackTrace()
                    } catch (exception: NullPointerException) {
                        exception.printStackTrace()
                    }
                }
            }
            else -> {
                // The argument is taken as a ticket id and selection runs in the presenter's
                // scope, one coroutine per call.
                val numberPassword4 = (p1 as Number).toLong()
                val callback3 = target as ObnoBexPresenter
                callback3.scope.launch {
                    callback3.selectTicket(numberPassword4)
                }
            }
        }
    }
}
