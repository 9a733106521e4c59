package transactions.payments

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dialog.DialogComponent
import app.provider2.ProviderFactory
import app.filter.FilterItemMapper
import app.gallery.PhotoPlaceholder
import app.prinono.AddressSearchCoroutine
import app.prinono.AddressesComponent
import selribex.FetchHistoryPageJob
import selribex.SelriBexPresenter
import app.obnobex.ObnoBexPresenter
import quanetro.QuanetroHiveInteractor
import dagger.internal.DoubleCheck
import inspection.view.InspectionPresenter
import app.offer.OfferPresenter
import orders.sync.OrdersSession
import app.orderwork.OrderWorkPresenter
import kotlinx.coroutines.launch
import app.driver.HomeInteractor
import app.start.StartPresenter
import app.model4.TemplateConfig
import kotlinx.coroutines.Dispatchers
import app.util2.DriverServiceModule as FileUtils
import app.wiring.ServiceLocator
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.UUID
import kotlin.jvm.internal.Lambda
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.bottomsheet.CustomBottomSheetBehavior
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersView
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesView
import ru.aldera.hivetaxidriverapp.ribs.selribex.SelriBexView
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexView
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import ru.aldera.hivetaxidriverapp.ribs.start.StartRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView

// One lambda class shared by many call sites; `kind` selects the body.
class ActivityTask(private val target: Any?, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair fails with
     * ClassCastException; any kind without a branch of its own runs the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            ((target as TransactionsView).interactor as TransactionsInteractor).refresh()
            Unit
        }

        1 -> {
            val factory = target as HomeInteractor
            val restApi = factory.apiProvider
            val identity = factory.stateStore
            restApi.getRestApi(identity.getIdentity(), identity.getSecret())
        }

        3 -> {
            (target as InspectionPresenter).handleAction(PhotoPlaceholder.EMPTY)
            Unit
        }

        5 -> {
            ((target as HistoryOrdersView).interactor as OrdersSession).loadNextPage()
            Unit
        }

        6 -> (target as DialogComponent).getRouter()
        7 -> {
            val interactor = (target as PrinonoAddressesView).interactor as AddressesComponent
            // Starts a new search only when the current job is absent or unfinished and no load is
            // in progress; the old job is cancelled first.
            if (interactor.state?.isCompleted != true && !interactor.loading) {
                interactor.state?.cancel(null)
                interactor.state = interactor.scope().launch(
                    Dispatchers.IO,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { AddressSearchCoroutine(interactor.query, interactor.items.size - 1, interactor).execute() }
                )
            }
            Unit
        }

        8 -> AppUpdateManagerFactory.create((target as AppCompatActivity).applicationContext)
        9 -> {
            WSOrderDecline.request((target as OrderWorkPresenter).orderId)
            Unit
        }

        10 -> {
            // Reuses the presenter of a StartRouter already on the stack; otherwise builds the
            // component, binds a new router and pushes it.
            val existing = Navigation.findByTag("StartRouter")
            if (existing is StartRouter) {
                (existing.component.getPresenter() as StartPresenter).also { it.activity = target as ActivityStart }
            } else {
                val appComponent = ((target as ActivityStart).application as App).container
                val module = FileUtils()
                val holder = ServiceLocator(0)
                holder.provider = DoubleCheck.provider(
                    ProviderFactory(
                        module,
                        appComponent.apiProviderProvider,
                        appComponent.driverStateProvider,
                        appComponent.sessionStoreProvider,
                        appComponent.remoteConfigProvider,
                        1
                    )
                )
                val router = StartRouter(holder)
                val presenter = holder.getPresenter() as StartPresenter
                presenter.router = router
                presenter.activity = target as ActivityStart
                // Registered here so that the session's auth reply reaches it (StartPresenter).
                appComponent.getBus().register(presenter)
                Navigation.push(router, true)
                holder.getPresenter() as StartPresenter
            }
        }

        14 -> {
            val mapper = target as FilterItemMapper
            // Opens the editor only when the item count is not 7; the masked UUID bits give a
            // non-negative id.
            if (mapper.state.radarSettings.templates.size != 7) {
                val router = mapper.getRouter() as FilterRouter
                router.openFilterEditor(
                    true, TemplateConfig(
                        UUID.randomUUID().mostSignificantBits and 0x7FFFFFFFFFFFFFFFL, "", false, false, 0, false,
                        0.0, false, "cash"
                    )
                )
            }
            Unit
        }

        15 -> {
            val interactor = (target as SelriBexView).interactor as SelriBexPresenter
            // The flag is cleared before launching so a second call cannot start another page
            // fetch.
            if (interactor.isLoaded) {
                interactor.isLoaded = false
                interactor.scope().launch(
                    Dispatchers.IO,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { FetchHistoryPageJob(interactor).fetchNextPage() }
                )
            }
            Unit
        }

        16 -> {
            WSOrderDecline.request((target as OfferPresenter).orderId)
            Unit
        }

        18 -> {
            WSOrderDecline.request((target as QuanetroHiveInteractor).orderId)
            Unit
        }

        19 -> {
            val layoutParams = ((target as BaseBottomSheet<*, *>).sheetContainer.value as ViewGroup).layoutParams
            // Both checks throw when the sheet is not laid out under a CoordinatorLayout with
            // CustomBottomSheetBehavior.
            if (layoutParams !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior = layoutParams.behavior
            if (behavior !is CustomBottomSheetBehavior) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            behavior.apply {
                // Actions are enabled and refreshed only once.
                if (!accessibilityActionsEnabled) {
                    accessibilityActionsEnabled = true
                    updateAccessibilityActions()
                }
            }
        }

        else -> {
            val interactor = (target as ObnoBexView).interactor as ObnoBexPresenter
            val job = interactor.loadJob
            // Skips loading while a previous load job is still active.
            if (job == null || !job.isActive) {
                interactor.reload(false)
            }
            Unit
        }
    }
}
