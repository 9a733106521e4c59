/*
 * Runs the driver's home screen: it sets up the toolbar, the main buttons and the side drawer, and
 * redraws them from the home interactor's state flows through small update methods. onClick
 * follows one of two paths. Most branches build a child component from the home router's
 * component, wrap it in a router, give that router to the child's presenter, maybe register the
 * presenter on a bus, start a load coroutine or send a socket request, and then push the router
 * onto Navigation. The shift, exit and support branches instead call the interactor, finish the
 * activity or open the chat SDK. Many branches first read connectionState and show a connection
 * error instead of navigating while it is NETWORK_ERROR. onCreate registers this view as the click
 * listener and sets up every flow binding, so no clicks or state updates reach the view before it
 * runs.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.about.AboutPresenter as AboutInteractor
import app.camera.CallbackAdapter as IndexedAction
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.presenter.BasePresenter as BaseInteractor
import app.ui.binding.HomeViewBinding
import notice.MessageItem as CertificateInteractor
import certificate.ModuleProviderFactory
import app.chooseaddress.ChooseAddressSuccessCallback as AddressChosenListener
import app.chooseaddress.ChooseAddressErrorCallback as AddressDialogListener
import app.chooseaddress.ChooseAddressBuilder as ChooseAddressComponentBuilder
import com.freshchat.consumer.sdk.Freshchat
import debugging.DebugComponent as DebugInteractor
import app.dialog.DialogBuilder as DefaultDialogComponentBuilder
import app.dialog.DialogComponent as DefaultDialogInteractor
import di.ComponentFactory
import app.wiring.ProvidingFactory as IndexedChildComponent
import app.wiring.ProvidingFactory as IndexedComponent
import app.wiring.ProvidingFactory as IndexedSubcomponent
import app.dialogs.DialogFactory as DialogComponents
import app.options.RequestConfig as DefaultDialogParams
import app.inputfield.FormModelProvider as EditDialogComponentBuilder
import app.inputfield.InputFieldViewModel as EditDialogInteractor
import app.inputfield.InputConfig as EditDialogParams
import provider.factory.ProviderFactory as DependencyFactory
import flows.FlowBindings
import app.builder.FreeRideTariffsPresenter as FreeRideInteractor
import app.obnobex.ObnoBexPresenter as PrinonoInteractor
import prinono.PrinonoLoadJob
import app.driver.ActiveOrdersLoader
import app.driver.DriverComponent as HomeComponent
import app.driver.HomeInteractor
import app.driver.HomeInteractor as HomeInteractorImpl
import homerib.PhoneChangeHandler
import app.driver.NumberInputFilter as PhoneCharFilter
import indexed.IndexedModule
import dagger.internal.DoubleCheck
import modules.SharedModule
import app.money.ui.MoneyPresenter as MoneyInteractor
import app.money.ui.LoadTabsCoroutine as MoneyLoadJob
import app.prinono.list.TicketRepository as NewsInteractor
import news.NewsLoadJob
import caroptions.CarOptionsViewModel as OptionsInteractor
import app.orders.BuilderProvider as OrdersComponentBuilder
import app.orders.OrdersPresenter
import providers.ModuleFactory
import returntrip.ReturnTripInteractor
import returntrip.ReturnTripResetAction
import app.common.PresenterProvider
import app.common.RibInteractor
import app.chooseaddress.router.ChooseAddressRouterFactory as RouterModule
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferMute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexList
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsGet
import ru.aldera.hivetaxidriverapp.ribs.about.AboutRouter
import ru.aldera.hivetaxidriverapp.ribs.certificate.CertificateRouter
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressRouter
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugRouter
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import app.pritarex.PlansBuilderProvider
import app.pritarex.PritaRexInteractor
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ru.aldera.hivetaxidriverapp.ribs.home.models.CarInfo
import ride.model.SignalStatus as ConnectionState
import ride.model.DriverInfo
import ride.model.PlanStatus
import ru.aldera.hivetaxidriverapp.ribs.home.models.DriverPlan
import ru.aldera.hivetaxidriverapp.ribs.home.models.OrdersCount
import ru.aldera.hivetaxidriverapp.ribs.home.models.ReturnTripState
import ru.aldera.hivetaxidriverapp.ribs.home.models.StandInfo
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.news.NewsRouter
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsRouter
import ru.aldera.hivetaxidriverapp.ribs.support.SupportRouter
import app.settings.SettingsInteractor
import app.stands.StandsComponentProvider as StandComponentBuilder
import app.stands.StandsPresenter
import support.SupportViewModel as SupportInteractor
import support.SupportLoadJob
import kotlinx.coroutines.launch
/**
 * A frame layout bound to HomeViewBinding and driven by the home interactor. It is its own
 * View.OnClickListener, so one when branch per view id handles every button and drawer item that
 * onCreate registers. The two toolbar icons use separate actions instead.
 */
@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class HomeView(binding: ViewBinding, interactor: RibInteractor, context: Context?)
    : BaseFrameLayout<HomeViewBinding, HomeInteractor>(binding, interactor, context), View.OnClickListener {

    /**
     * Public flag written only by updateConnectionState. It is true while the last delivered
     * connection state is NETWORK_ERROR and false after any other state.
     */
    var hasPendingNavigation = false

    /**
     * Launches ActiveOrdersLoader in the interactor's own coroutine scope with an empty context
     * and default start, so the job runs on every attach and belongs to the interactor's scope,
     * not to this view.
     */
    override fun attach() {
        val homeInteractor = interactor as HomeInteractorImpl
        // Each time Home is shown again the unread news counter is refreshed.
        homeInteractor.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, ActiveOrdersLoader(homeInteractor))
    }

    /**
     * Dispatches on the clicked view's id, and a null view is ignored. Navigation branches keep a
     * fixed order: build the component, wrap it in its router, set the presenter's router, then
     * register on a bus, start a loader or send a request, and push last. That way the presenter
     * already has its router and listeners when the screen goes onto the stack.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            // The avatar opens the camera photo flow through HomeRouter. Unlike most buttons, it
            // does no connection check.
            R.id.iv_home_drawer_avatar_container ->
                ((interactor as HomeInteractorImpl).router as HomeRouter).openCameraPhoto()
            // Opens an edit dialog for the driver's phone, filled with the current number from
            // driverInfo. The entered value is returned through PhoneChangeHandler to
            // homeInteractor.onPhoneChanged, which is captured here as a function reference.
            R.id.ll_home_drawer_phone_container -> {
                val homeInteractor = interactor as HomeInteractorImpl
                val homeRouter = homeInteractor.router as HomeRouter
                val phoneNumber = homeInteractor.driverInfo.value.phoneNumber
                val onPhoneChanged = homeInteractor::onPhoneChanged
                // If no activity is attached, there is no context to load the title strings from,
                // so the click does nothing.
                val context: Context = Navigation.activity ?: return
                // A blank number, empty or whitespace only, selects the add title. Any other value
                // selects the change title.
                val title: String = if (phoneNumber.isBlank()) {
                    context.getString(R.string.add_phone_title)
                } else {
                    context.getString(R.string.change_phone_title)
                }
                // The formatting watcher reformats the text as a phone number while the driver
                // types. The filters run in array order: LengthFilter first caps the text at 17
                // characters, then PhoneCharFilter is applied. The other positional arguments are
                // passed as given.
                val params: EditDialogParams = SharedModule.editDialogParams(
                    title, 3, phoneNumber, null, null,
                    arrayOf<TextWatcher>(PhoneNumberFormattingTextWatcher()),
                    arrayOf<InputFilter>(InputFilter.LengthFilter(17), PhoneCharFilter(0)), null,
                    PhoneChangeHandler(onPhoneChanged), 614
                )
                // The home router's component must also implement the edit dialog builder
                // provider. If it does not, this cast throws.
                val builder = homeRouter.component as EditDialogComponentBuilder
                val dialogComponent = builder.editDialogBuilder().params(params).build()
                val dialogRouter = EditDialogRouter(dialogComponent)
                // A fixed tag for this dialog instance, like the tag Navigation.hasDialog checks
                // for the reset dialog in the return trip branch.
                dialogRouter.tag = "tag_dialog_edit_phone_number"
                // The dialog's presenter gets its router before the push, so it can close or route
                // itself once shown.
                val dialogInteractor: BaseInteractor = dialogComponent.presenter() as EditDialogInteractor
                dialogInteractor.router = dialogRouter
                Navigation.push(dialogRouter, false)
            }
            // Toggling the shift is left entirely to the interactor. The switch view is redrawn
            // later from shiftEnabled through updateShiftSwitchState.
            R.id.fl_home_shift_switch -> (interactor as HomeInteractorImpl).onShiftClick()
            // Exit depends on two states. Online with NETWORK_ERROR and networkErrorSeconds at 45
            // shows the exit dialog with "15", the seconds left to wait. At 60 or more, the
            // activity finishes and the app shuts down at once. Online without a network error
            // shows the exit dialog with no countdown. Offline exits immediately.
            R.id.cv_home_button_exit -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.isOnline()) {
                    if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                        // the app may only be closed once the connection has been lost for a minute
                        if (homeInteractor.networkErrorSeconds < 60) {
                            (homeInteractor.router as HomeRouter)
                                .showExitDialog((60 - homeInteractor.networkErrorSeconds).toString())
                            return
                        }
                        // If no activity is attached, finishing is skipped, but shutdown still
                        // runs.
                        Navigation.activity?.finish()
                        App.instance.shutdown()
                        return
                    }
                    (homeInteractor.router as HomeRouter).showExitDialog(null)
                    return
                }
                Navigation.activity?.finish()
                App.instance.shutdown()
            }
            // Free ride requires a working connection, so under NETWORK_ERROR only the error is
            // shown. Otherwise the presenter is registered on its bus before WSOrdersGetTariffs is
            // sent, so it is already listening when the request goes out.
            R.id.cv_home_button_free_ride -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val homeRouter = homeInteractor.router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val freeRideComponent = component.freeRideBuilder().build()
                val freeRideRouter = FreeRideRouter(freeRideComponent)
                val freeRideInteractor = freeRideComponent.presenter() as FreeRideInteractor
                freeRideInteractor.router = freeRideRouter
                freeRideInteractor.bus.register(freeRideInteractor)
                WSOrdersGetTariffs.request()
                Navigation.push(freeRideRouter, false)
            }
            // Same pattern as free ride for the plans screen. The check runs first, then the
            // presenter is registered on hiveBus before WSPritaRexList is requested, and the
            // router is pushed last.
            R.id.cv_home_button_tariff -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val homeRouter = homeInteractor.router as HomeRouter
                val builder = homeRouter.component as PlansBuilderProvider
                val plansComponent = builder.pritaRexBuilder().build()
                val plansRouter = PritaRexRouter(plansComponent)
                val plansInteractor = plansComponent.presenter() as PritaRexInteractor
                plansInteractor.router = plansRouter
                plansInteractor.hiveBus.register(plansInteractor)
                WSPritaRexList.request()
                Navigation.push(plansRouter, false)
            }
            // Stands also refuse to open under NETWORK_ERROR. The presenter is set up before
            // WSStandsGet is sent.
            R.id.cv_home_button_stand -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val homeRouter = homeInteractor.router as HomeRouter
                val builder = homeRouter.component as StandComponentBuilder
                val standsComponent = builder.standsBuilder().build()
                val standsRouter = StandsRouter(standsComponent)
                val standsPresenter = standsComponent.presenter() as StandsPresenter
                standsPresenter.router = standsRouter
                // Seeds the driver's stand position from the store and registers on the bus.
                standsPresenter.setup()
                WSStandsGet.request()
                Navigation.push(standsRouter, false)
            }
            // Unlike the other buttons, a network error blocks here only when the orders state is
            // not active. An active orders state opens the list even while the connection is
            // failing.
            R.id.cv_home_button_orders -> {
                val homeInteractor = interactor as HomeInteractorImpl
                val driverState = homeInteractor.driverState
                if (!driverState.orders.isActive() &&
                    homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR
                ) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val ordersState = driverState.orders
                // Mode 3 is chosen only when orders are active but have no items; every other case
                // gets 1. For example, active with zero items gives 3, active with two items gives
                // 1, and inactive gives 1.
                val mode = if (ordersState.isActive() && ordersState.items().isEmpty()) 3 else 1
                val homeRouter = homeInteractor.router as HomeRouter
                val builder = homeRouter.component as OrdersComponentBuilder
                val ordersComponent = builder.ordersBuilder().mode(mode).build()
                val ordersRouter = OrdersRouter(ordersComponent)
                val ordersPresenter = ordersComponent.presenter() as OrdersPresenter
                ordersPresenter.router = ordersRouter
                // start() is called after the router is assigned and before the push, so the
                // presenter begins work with its router in place.
                ordersPresenter.start()
                Navigation.push(ordersRouter, false)
            }
            // There is no connection check here. The mode is 1 when returnTripState is ENABLED and
            // 2 otherwise. It goes to the builder as a Byte, and the presenter's own mode field,
            // read back below, decides the extra step. Mode 1 mutes auto offers and opens an
            // address chooser. Mode 2 asks to reset the trip. Any other value pushes only the
            // return trip screen.
            R.id.cv_home_button_return_trip -> {
                val homeInteractor = interactor as HomeInteractorImpl
                val mode = if (homeInteractor.returnTripState.value == ReturnTripState.ENABLED) 1 else 2
                val homeRouter = homeInteractor.router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val returnTripComponent = component.returnTripBuilder().mode(mode.toByte()).build()
                val returnTripRouter = ReturnTripRouter(returnTripComponent)
                val returnTripInteractor = returnTripComponent.presenter() as ReturnTripInteractor
                returnTripInteractor.router = returnTripRouter
                returnTripInteractor.bus.register(returnTripInteractor)
                val returnMode: Byte = returnTripInteractor.mode
                if (returnMode == 1.toByte()) {
                    WSAutoOfferMute.request()
                    val attachedRouter = returnTripInteractor.router as ReturnTripRouter
                    val module = RouterModule()
                    val childComponent = attachedRouter.component
                    // The return trip router's component must implement
                    // ChooseAddressComponentBuilder, and its presenter acts as both the success
                    // and the error callback of the chooser.
                    val chooseAddressRouter: ChooseAddressRouter = RouterModule.createChooseAddressRouter(
                        module, childComponent as ChooseAddressComponentBuilder, null,
                        childComponent.presenter() as AddressChosenListener,
                        childComponent.presenter() as AddressDialogListener, 2
                    )
                    // The chooser is pushed before the return trip router itself, which is pushed
                    // at the end of this branch in every mode.
                    Navigation.push(chooseAddressRouter, false)
                } else if (returnMode == 2.toByte()) {
                    val address: WS_Address? = returnTripInteractor.tripData.address
                    // The address text falls back from formatted, to getString(false), to an empty
                    // string. A null address still yields a message, with an empty insert.
                    val formatted = address?.formatted ?: address?.getString(false) ?: ""
                    val resetRouter = returnTripInteractor.router as ReturnTripRouter
                    // The tag check keeps a second reset dialog off the stack while one with this
                    // tag is present. The return trip router is pushed either way.
                    if (!Navigation.hasDialog("DialogResetReturnTrip")) {
                        val context = Navigation.requireContext()
                        val string = context.getString(R.string.return_trip_reset_message)
                        // String.format inserts the address text into the resource's placeholder.
                        val message = String.format(string, formatted)
                        val yes = context.getString(R.string.yes)
                        // ReturnTripResetAction wraps the return trip router and is passed to the
                        // dialog params together with the yes and no labels.
                        val confirmAction = ReturnTripResetAction(resetRouter, 0)
                        val no = context.getString(R.string.no)
                        val params = DefaultDialogParams(null, message, yes, no, confirmAction, null, null, 993)
                        // The dialog is built from the return trip router's component, which must
                        // implement DefaultDialogComponentBuilder.
                        val dialogComponent = DialogComponents.build(
                            resetRouter.component as DefaultDialogComponentBuilder, "builder", params
                        )
                        val dialogRouter = DefaultDialogRouter(dialogComponent)
                        dialogRouter.tag = "DialogResetReturnTrip"
                        val dialogInteractor: BaseInteractor = dialogComponent.presenter() as DefaultDialogInteractor
                        dialogInteractor.router = dialogRouter
                        Navigation.push(dialogRouter, false)
                    }
                }
                Navigation.push(returnTripRouter, false)
            }
            // Money is blocked under NETWORK_ERROR. Otherwise the presenter is registered on its
            // bus, and MoneyLoadJob starts in the presenter's own scope before the screen is
            // pushed.
            R.id.cv_home_button_money -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val homeRouter = homeInteractor.router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val moneyComponent = component.moneyBuilder().build()
                val moneyRouter = MoneyRouter(moneyComponent)
                val moneyInteractor = moneyComponent.presenter() as MoneyInteractor
                moneyInteractor.router = moneyRouter
                moneyInteractor.bus.register(moneyInteractor)
                moneyInteractor.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, MoneyLoadJob(moneyInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                Navigation.push(moneyRouter, false)
            }
            // Car options are blocked under NETWORK_ERROR. The component variant is picked from
            // factory.kind: 22 builds one IndexedComponent and any other value builds another.
            // Both wrap the app's hiveBus provider in the same ModuleProviderFactory.
            R.id.cv_home_button_option -> {
                val homeInteractor = interactor as HomeInteractorImpl
                if (homeInteractor.connectionState.value == ConnectionState.NETWORK_ERROR) {
                    (homeInteractor.router as HomeRouter).showConnectionError()
                    return
                }
                val homeRouter = homeInteractor.router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val factory: ComponentFactory = component.optionsFactory()
                // the component variant depends on the kind of the factory
                val optionsComponent: IndexedComponent
                when (factory.kind) {
                    22 -> {
                        val module = SharedModule()
                        optionsComponent = IndexedComponent(13)
                        val provider = factory.appComponent.hiveBusProvider
                        // DoubleCheck.provider caches the first instance the wrapped provider
                        // returns, so later gets return the same interactor.
                        optionsComponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 6))
                    }
                    else -> {
                        val module = SharedModule()
                        optionsComponent = IndexedComponent(14)
                        val provider = factory.appComponent.hiveBusProvider
                        optionsComponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 6))
                    }
                }
                val optionsRouter = OptionsRouter(optionsComponent)
                val optionsInteractor = optionsComponent.presenter() as OptionsInteractor
                optionsInteractor.router = optionsRouter
                // The presenter is registered on its bus before WSCarOptionsGet is sent, then the
                // router is pushed.
                optionsInteractor.bus.register(optionsInteractor)
                WSCarOptionsGet.request()
                Navigation.push(optionsRouter, false)
            }
            // The drawer item opens without a connection check. PrinonoLoadJob is launched in the
            // presenter's scope right after the router is set, and before the push.
            R.id.tv_home_drawer_prinono -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val prinonoComponent = component.prinonoBuilder().build()
                val prinonoRouter = ObnoBexRouter(prinonoComponent)
                val prinonoInteractor = prinonoComponent.presenter() as PrinonoInteractor
                prinonoInteractor.router = prinonoRouter
                prinonoInteractor.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, PrinonoLoadJob(prinonoInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                Navigation.push(prinonoRouter, false)
            }
            // The certificate component is typed as PresenterProvider, so either variant fits.
            // kind 8 selects one index and anything else selects another, both backed by the app's
            // certificateProvider.
            R.id.tv_home_drawer_certificate -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val factory: ComponentFactory = component.certificateFactory()
                val certificateComponent: PresenterProvider
                when (factory.kind) {
                    8 -> {
                        val module = RouterModule()
                        val subcomponent = IndexedSubcomponent(16)
                        certificateComponent = subcomponent
                        val provider = factory.appComponent.certificateProvider
                        subcomponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 0))
                    }
                    else -> {
                        val module = RouterModule()
                        val childComponent = IndexedChildComponent(0)
                        certificateComponent = childComponent
                        val provider = factory.appComponent.certificateProvider
                        childComponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 0))
                    }
                }
                val certificateRouter = CertificateRouter(certificateComponent)
                // The presenter is cast to the certificate interactor type and used only through
                // BaseInteractor to set its router.
                val certificateInteractor: BaseInteractor = certificateComponent.presenter() as CertificateInteractor
                certificateInteractor.router = certificateRouter
                Navigation.push(certificateRouter, false)
            }
            // Support opens the Freshchat conversation screen with the Navigation context. No
            // router or component is built.
            R.id.tv_home_drawer_support -> {
                Freshchat.showConversations(Navigation.requireContext())
            }
            // Settings opens with a plain builder. There is no connection check and no load step:
            // the router is set and the screen is pushed.
            R.id.tv_home_drawer_settings -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val settingsComponent = component.settingsBuilder().build()
                val settingsRouter = SettingsRouter(settingsComponent)
                val settingsInteractor: BaseInteractor = settingsComponent.presenter() as SettingsInteractor
                settingsInteractor.router = settingsRouter
                Navigation.push(settingsRouter, false)
            }
            // News picks its component variant by kind 20 versus any other value. Unlike the other
            // factories, DependencyFactory receives both the app's newsProvider and newsInstance.
            R.id.tv_home_drawer_notifications -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val factory: ComponentFactory = component.newsFactory()
                val newsComponent: IndexedComponent
                when (factory.kind) {
                    20 -> {
                        val module = SharedModule()
                        newsComponent = IndexedComponent(9)
                        val appComponent = factory.appComponent
                        val provider = appComponent.newsProvider
                        val instance = appComponent.newsInstance
                        newsComponent.interactorProvider = DoubleCheck.provider(DependencyFactory(module, provider, instance, 2))
                    }
                    else -> {
                        val module = SharedModule()
                        newsComponent = IndexedComponent(11)
                        val appComponent = factory.appComponent
                        val provider = appComponent.newsProvider
                        val instance = appComponent.newsInstance
                        newsComponent.interactorProvider = DoubleCheck.provider(DependencyFactory(module, provider, instance, 2))
                    }
                }
                val newsRouter = NewsRouter(newsComponent)
                val newsInteractor = newsComponent.presenter() as NewsInteractor
                newsInteractor.router = newsRouter
                // NewsLoadJob runs in the news presenter's own scope, started before the news
                // screen is pushed.
                newsInteractor.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, NewsLoadJob(newsInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                Navigation.push(newsRouter, false)
            }
            // About picks its subcomponent variant by kind 0 versus any other value. Both use the
            // app's aboutProvider with the same module factory.
            R.id.tv_home_drawer_about -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val factory: ComponentFactory = component.aboutFactory()
                val aboutComponent: IndexedSubcomponent
                when (factory.kind) {
                    0 -> {
                        val module = SharedModule()
                        aboutComponent = IndexedSubcomponent(0)
                        val provider = factory.appComponent.aboutProvider
                        aboutComponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 5))
                    }
                    else -> {
                        val module = SharedModule()
                        aboutComponent = IndexedSubcomponent(1)
                        val provider = factory.appComponent.aboutProvider
                        aboutComponent.interactorProvider = DoubleCheck.provider(ModuleProviderFactory(module, provider, 5))
                    }
                }
                val aboutRouter = AboutRouter(aboutComponent)
                val aboutInteractor: BaseInteractor = aboutComponent.presenter() as AboutInteractor
                aboutInteractor.router = aboutRouter
                Navigation.push(aboutRouter, false)
            }
            // Debug picks its variant by kind 15 versus any other value. Its interactor provider
            // is built only from an IndexedModule, with no app provider. This item starts hidden
            // in onCreate.
            R.id.tv_home_drawer_debug -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val debugComponent: IndexedChildComponent
                when (component.debugFactory().kind) {
                    15 -> {
                        val module = IndexedModule(5)
                        debugComponent = IndexedChildComponent(5)
                        debugComponent.interactorProvider = DoubleCheck.provider(ModuleFactory(module, 1))
                    }
                    else -> {
                        val module = IndexedModule(5)
                        debugComponent = IndexedChildComponent(6)
                        debugComponent.interactorProvider = DoubleCheck.provider(ModuleFactory(module, 1))
                    }
                }
                val debugRouter = DebugRouter(debugComponent)
                val debugInteractor: BaseInteractor = debugComponent.presenter() as DebugInteractor
                debugInteractor.router = debugRouter
                Navigation.push(debugRouter, false)
            }
            // Help builds the support screen and launches SupportLoadJob in that presenter's scope
            // before pushing it.
            R.id.tv_home_drawer_help -> {
                val homeRouter = (interactor as HomeInteractorImpl).router as HomeRouter
                val component = homeRouter.component as HomeComponent
                val supportComponent = component.supportBuilder().build()
                val supportRouter = SupportRouter(supportComponent)
                val supportInteractor = supportComponent.presenter() as SupportInteractor
                supportInteractor.router = supportRouter
                supportInteractor.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, SupportLoadJob(supportInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                Navigation.push(supportRouter, false)
            }
        }
    }

    /**
     * Passes the state to the toolbar's signal indicator. hasPendingNavigation becomes true for
     * NETWORK_ERROR and false again as soon as any other state arrives.
     */
    private fun updateConnectionState(state: ConnectionState) {
        binding.tbHome.setSignalStatus(state)
        hasPendingNavigation = state == ConnectionState.NETWORK_ERROR
    }

    /**
     * Only moves the switch to the interactor's shift state. Taps are handled by the
     * flHomeShiftSwitch container's click listener, not by the switch itself.
     */
    private fun updateShiftSwitchState(isShiftOn: Boolean) {
        binding.swHomeShift.setCheckedImmediatelyNoEvent(isShiftOn)
    }

    private fun updateDriverInfo(driverInfo: DriverInfo) {
        binding.homeDrawer.tvHomeDrawerDriverName.text = driverInfo.fullName
    }

    /**
     * An empty transfer phone shows the no-phone text in coral red. Any other value is shown in
     * white. Both branches set the color, so a number that comes back after being empty does not
     * stay red.
     */
    private fun updateCarInfo(carInfo: CarInfo) {
        run {
            binding.homeDrawer.tvHomeDrawerCarModel.text = carInfo.carModel
            binding.homeDrawer.tvHomeDrawerCarNumber.text = carInfo.carNumber
            val phone = carInfo.phoneForTransfer
            if (phone.isEmpty()) {
                binding.homeDrawer.tvHomeDrawerPhoneNumber.setTextColor(
                    ContextCompat.getColor(context, R.color.coral_red)
                )
                binding.homeDrawer.tvHomeDrawerPhoneNumber.text = context.getString(R.string.home_drawer_no_phone)
            } else {
                binding.homeDrawer.tvHomeDrawerPhoneNumber.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.homeDrawer.tvHomeDrawerPhoneNumber.text = carInfo.phoneForTransfer
            }
        }
    }

    /**
     * Both plan views are hidden first, so an invalid plan leaves them hidden. A valid plan shows
     * each view according to its own flag and sets the progress on both, including one that stays
     * hidden.
     */
    private fun updButtonPlan(ridePlan: DriverPlan) {
        binding.vDriverPlanSeven.isVisible = false
        binding.vDriverPlanFifteen.isVisible = false
        if (!ridePlan.isValid) {
            return
        }
        binding.vDriverPlanSeven.isVisible = ridePlan.visibleSeven
        binding.vDriverPlanFifteen.isVisible = ridePlan.visibleFifteen
        binding.vDriverPlanSeven.setPlanPercentProgress(ridePlan.formattedProgressSeven)
        binding.vDriverPlanFifteen.setPlanPercentProgress(ridePlan.formattedProgressFifteen)
    }

    /**
     * One flag drives both the card's selected state and the label's enabled state, so they always
     * change together.
     */
    private fun updateFreeRideState(allowed: Boolean) {
        binding.cvHomeButtonFreeRide.isSelected = allowed
        binding.tvHomeButtonFreeRideText.isEnabled = allowed
    }

    /**
     * The button is visible for any status except DISABLED. actionRes is a string resource id, and
     * a null formattedText clears the hint.
     */
    private fun updateReturnTripState(state: ReturnTripState) {
        binding.cvHomeButtonReturnTrip.isVisible = state.status != PlanStatus.DISABLED
        binding.tvHomeButtonReturnTripText.setText(state.actionRes)
        binding.tvHomeButtonReturnTripHint.text = state.formattedText ?: ""
    }

    /**
     * The left indicator is selected only when a left count exists and the driver is online. For
     * example, leftTextCount "2" while offline shows "2" with the indicator unselected. A null
     * left count shows "0". isOnline is read only when ordersCount emits, so a change in online
     * state alone does not redraw this.
     */
    private fun updateButtonOrders(ordersCount: OrdersCount) {
        val isOnline: Boolean = (interactor as HomeInteractorImpl).isOnline()
        val isEnabledForAction = (ordersCount.leftTextCount != null) && isOnline
        // The card and the right indicator are selected whenever a right count exists. A null
        // right count also empties the hint.
        val isSelected = ordersCount.rightTextCount != null
        binding.ivHomeButtonOrdersLeftColor.isSelected = isEnabledForAction
        binding.tvHomeButtonOrdersInfo.text = ordersCount.leftTextCount ?: "0"
        binding.cvHomeButtonOrders.isSelected = isSelected
        binding.ivHomeButtonOrdersRightColor.isSelected = isSelected
        binding.tvHomeButtonOrdersHint.text = ordersCount.rightTextCount
    }

    private fun updateDriverBalance(balanceText: String?) {
        binding.homeDrawer.tvHomeDrawerDriverBalance.text = balanceText
    }

    /**
     * The indicator follows enabled. A missing stand number or queue shows a dash instead of
     * leaving old text.
     */
    private fun updateStandInfo(standInfo: StandInfo) {
        binding.cvHomeButtonStandIconColor.isSelected = standInfo.enabled
        binding.tvHomeButtonStandPosition.text = standInfo.number ?: "—"
        binding.tvHomeButtonStandQueue.text = standInfo.queue ?: "—"
    }

    private fun updateButtonOptions(text: String?) {
        binding.tvHomeButtonOptionHint.text = text
    }

    /**
     * Only the item itself follows prinonoEnabled. Its divider keeps the GONE state set in
     * onCreate.
     */
    private fun updatePrinonoStatus(show: Boolean) {
        binding.homeDrawer.tvHomeDrawerPrinono.isVisible = show
    }

    /**
     * A null or empty counter means nothing is unread: the badge is hidden, the plain icon is
     * shown and the toolbar flag is off. Any non-empty text, for example "3", shows the badge with
     * that text and the has-new icon. The text is assigned even when the badge is hidden.
     */
    private fun updateUnreadNewsCount(counter: String?) {
        val isUnread = !counter.isNullOrEmpty()
        binding.homeDrawer.llHomeDrawerNotificationCounter.isVisible = isUnread
        binding.homeDrawer.ivHomeDrawerNotificationIcon.setImageResource(
            if (isUnread) {
                R.drawable.ic_notifications_has_new
            } else {
                R.drawable.ic_notifications
            }
        )
        binding.tbHome.setNewMessageStatus(isUnread)
        binding.homeDrawer.tvHomeDrawerNotificationCounter.text = counter
    }

    /**
     * Base setup runs first. Then the toolbar is configured, clicks are registered, optional items
     * are hidden, and the state flows are bound last, after every view is in its initial state.
     */
    override fun onCreate() {
        super.onCreate()
        val homeBinding = binding
        val appBar: Toolbar = homeBinding.tbHome
        appBar.setStartIcon(R.drawable.ic_drawer_menu)
        appBar.setEndIcon(R.drawable.ic_phone)
        // The start icon's action receives the binding and the end icon's action receives this
        // view. Neither goes through onClick.
        appBar.onStartClick = IndexedAction(homeBinding, 8)
        appBar.onEndClick = IndexedAction(this, 9)
        val homeInteractor = interactor as HomeInteractorImpl
        // The switch is preset only when online, and then always to true. Offline, it keeps its
        // layout default until shiftEnabled delivers a value.
        if (homeInteractor.isOnline()) {
            homeBinding.swHomeShift.setCheckedImmediatelyNoEvent(homeInteractor.isOnline())
        }
        homeBinding.flHomeShiftSwitch.setOnClickListener(this)
        homeBinding.cvHomeButtonTariff.setOnClickListener(this)
        homeBinding.cvHomeButtonFreeRide.setOnClickListener(this)
        homeBinding.cvHomeButtonOrders.setOnClickListener(this)
        homeBinding.cvHomeButtonMoney.setOnClickListener(this)
        homeBinding.cvHomeButtonStand.setOnClickListener(this)
        homeBinding.cvHomeButtonOption.setOnClickListener(this)
        homeBinding.cvHomeButtonExit.setOnClickListener(this)
        homeBinding.cvHomeButtonReturnTrip.setOnClickListener(this)
        // The return trip button, debug item and prinono item start hidden. The return trip
        // button is shown while its status is not DISABLED, the prinono item through the
        // prinonoEnabled binding.
        homeBinding.cvHomeButtonReturnTrip.visibility = View.GONE
        val drawer = homeBinding.homeDrawer
        drawer.vHomeDrawerDebugTopDivider.visibility = View.GONE
        drawer.vHomeDrawerDebugBottomDivider.visibility = View.GONE
        val debugItem: View = drawer.tvHomeDrawerDebug
        debugItem.visibility = View.GONE
        drawer.vHomeDrawerPrinonoDivider.visibility = View.GONE
        val prinonoItem: View = drawer.tvHomeDrawerPrinono
        prinonoItem.visibility = View.GONE
        // Joins the version label resource and the interactor's versionName with a single space.
        drawer.tvHomeDrawerVersion.text =
            "%s %s".format(resources.getString(R.string.home_drawer_version), homeInteractor.appVersion.versionName)
        drawer.tvHomeDrawerAbout.setOnClickListener(this)
        drawer.ivHomeDrawerAvatarContainer.setOnClickListener(this)
        drawer.tvHomeDrawerCertificate.setOnClickListener(this)
        drawer.tvHomeDrawerHelp.setOnClickListener(this)
        drawer.tvHomeDrawerSettings.setOnClickListener(this)
        prinonoItem.setOnClickListener(this)
        drawer.tvHomeDrawerNotifications.setOnClickListener(this)
        drawer.tvHomeDrawerSupport.setOnClickListener(this)
        drawer.llHomeDrawerPhoneContainer.setOnClickListener(this)
        debugItem.setOnClickListener(this)
        /** bindings */
        FlowBindings.bind(this, homeInteractor.connectionState, ::updateConnectionState)
        FlowBindings.bind(this, homeInteractor.shiftEnabled, ::updateShiftSwitchState)
        FlowBindings.bind(this, homeInteractor.driverInfo, ::updateDriverInfo)
        // The avatar, the rating and the transfer phone of the driver info.
        FlowBindings.observe(this, homeInteractor.driverInfo, app.callbacks.ScreenStateBinder(2, this, HomeView::class.java, "updateDriverInfo", "updateDriverInfo(Lride/model/DriverInfo;)V", 0, 8) as Any as Function2<*, *, *>)
        FlowBindings.bind(this, homeInteractor.homeCarInfo, ::updateCarInfo)
        FlowBindings.bind(this, homeInteractor.driverPlan, ::updButtonPlan)
        FlowBindings.bind(this, homeInteractor.freeRideAllowed, ::updateFreeRideState)
        FlowBindings.bind(this, homeInteractor.returnTripState, ::updateReturnTripState)
        FlowBindings.bind(this, homeInteractor.ordersCount, ::updateButtonOrders)
        FlowBindings.bind(this, homeInteractor.driverBalance, ::updateDriverBalance)
        FlowBindings.bind(this, homeInteractor.standInfo, ::updateStandInfo)
        FlowBindings.bind(this, homeInteractor.optionsText, ::updateButtonOptions)
        FlowBindings.bind(this, homeInteractor.prinonoEnabled, ::updatePrinonoStatus)
        FlowBindings.bind(this, homeInteractor.unreadNewsCount, ::updateUnreadNewsCount)
    }
}
