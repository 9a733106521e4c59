/*
 * Runs one of many UI callbacks from a single Function1 class: the kind field picks the branch,
 * and each branch casts the receiver stored by FunctionReferenceImpl and the argument p to the
 * types that branch expects. The branches cover checking an entered cost, opening a child screen
 * or dialog for a tapped settings item, handling withdrawal, add-card and withdrawal-history
 * events, menu actions, error forwarding and avatar preview events. Many branches follow one path:
 * a builder makes a view, a router wraps it, the presenter gets that router, its state is set up,
 * and Navigation.push shows the router. The private extensions at the end give the component
 * accessors the names the branches use.
 */
package app.callbacks

import app.addcard.AddCardPresenter
import app.addcard.AddCardRouterAction
import app.avatarpreview.AvatarPreviewPresenter
import app.avatarpreview.AvatarSuspend
import app.cardresult.AddCardResult
import app.choice.SingleChoiceModel
import app.config2.AppConfig as Config
import kotlinx.coroutines.launch
import app.driver.ExceptionLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialogs.DialogFactory
import app.driver.FunctionReferenceAdapter as AddCardPresenterRef
import app.driver.DriverErrorHandler
import app.driver.HomeInteractor
import app.font.FontDialogModule
import app.fontdialog.FontDialogPresenter
import dagger.internal.Preconditions
import ui.withdrawal.WithdrawalHistoryViewModel
import model.WithdrawalIntent as WithdrawalHistoryEvent
import dagger.internal.InstanceFactory
import dagger.internal.DoubleCheck
import timber.log.Timber
import app.menu.MenuItem2
import app.money.ui.MoneyPresenter
import provider.factory.NaviMenuPresenter as NavigatorsPresenter
import provider.factory.ProviderFactory
import app.options.RequestConfig
import withdrawal.ui.CallbackAdapter as CallbackAction
import app.payout.ConfirmSuspend
import withdrawal.ui.LoadErrorHandler as ErrorHandler
import app.payout.RemoveSuspend
import app.payout.ShowMessageSuspend
import withdrawal.ui.WithdrawalRibComponent as WithdrawalComponent
import withdrawal.ui.SubmitWithdrawal as WithdrawalSuspend
import withdrawal.ui.WithdrawalViewModel
import app.driver.orders.DriverSettings2
import app.preview.PreviewEvent
import app.settings.LanguageInfo
import app.settings.SettingsComponent
import app.settings.SettingsInteractor
import app.settings.SettingsItemClickHandler
import app.settings.SettingsLogoutAction
import app.settings.ui.SettingItem
import app.protocol.ProtocolCodec as BindingModule
import app.protocol.ButtonUi as SingleChoiceBuilder
import app.protocol.SingleChoicePresenter
import app.sound.SoundSettingsSuspend
import app.sound2.SoundSettingsViewModel
import app.session.ArrayHelper
import app.wiring.ProvidingFactory
import app.withdrawal.SelectCard as ConfirmWithdrawal
import app.withdrawal.RemoveCard
import app.withdrawal.ShowMessage
import app.withdrawal.WithdrawalEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.navigators.NavigatorsRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsView
import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_history.WithdrawalHistoryRouter
import java.math.BigDecimal
import java.util.UUID

// callback wrappers; each carries its original callable type and the receiving object
class CallbackDispatcher(
    arity: Int,
    callReceiver: Any?,
    receiverClassRef: Class<*>,
    callName: String,
    callSignature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, callReceiver, receiverClassRef, callName, callSignature, flags), Function1<Any?, Any?> {
    /**
     * Kinds 0–2 return a Boolean and every other kind returns Unit. Each branch casts both p and
     * receiver, so a kind paired with the wrong receiver or argument type fails with a
     * ClassCastException.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Kind 0 accepts any string: the casts only check the types, and the result is always
            // true.
            0 -> {
                p as String
                receiver as OrderFinishPresenter
                return true
            }
            1 -> {
                val text = p as String
                val owner = receiver as OrderFinishPresenter
                // Text that BigDecimal cannot parse, such as "" or "12,5", is logged and reported
                // as false, not thrown.
                val decimal = try {
                    BigDecimal(text)
                } catch (e: NumberFormatException) {
                    Timber.e(e)
                    return false
                }
                // The cost-change mode comes from the remote config, reached through the
                // presenter's tracker.
                val mode = owner.gooTracker.mode()
                // the mode decides how the entered amount is compared with the initial cost
                return when (CostModeMappings.modes[ArrayHelper.ordinal(mode)]) {
                    // The ordinal indexes CostModeMappings.modes, and the value found there picks
                    // the branch. Branch 1 accepts any amount, and index 0 or a value with no
                    // branch gives false.
                    1 -> true
                    // The comparison uses BigDecimal.compareTo, so scale does not matter: with
                    // initialCost 500, "500.00" passes, "450" fails and "600" passes. Branch 3 is
                    // the reverse and passes "450".
                    2 -> decimal >= owner.initialCost
                    3 -> decimal <= owner.initialCost
                    else -> false
                }
            }
            2 -> {
                val reason = p as String
                val owner = receiver as HomeInteractor
                // The handler goes into the launched coroutine's context, alongside DEFAULT start,
                // so the work begins without waiting.
                val handler = ExceptionLogger(CoroutineExceptionHandler.Key, 0)
                owner.scope().launch(
                    handler,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    { app.driver.PhoneNumberValidator(owner, reason) }
                )
                // This true is returned as soon as the coroutine has been launched, so it says
                // nothing about whether PhoneNumberValidator succeeds.
                return true
            }
            3 -> {
                // A settings tap: the ordinal of the item's settingType chooses which dialog or
                // screen is pushed. The interactor is taken from the view's viewModel, and its
                // router must be a SettingsRouter.
                val item = p as SettingItem
                val component = receiver as SettingsView
                val index = ArrayHelper.ordinal(item.settingType)
                val owner = component.viewModel as SettingsInteractor
                // An index outside 1–9 matches no branch, so nothing happens and Unit is still
                // returned.
                when (index) {
                    1 -> { // theme
                        val driver = owner.settingsDriver
                        // Turns the stored theme into the dialog's preselected row: 1 gives row 0,
                        // 2 gives row 1, and any other value gives row 2. For example,
                        // driversScreenTheme 2 opens the dialog with the second row checked.
                        val cur = when (driver.driversScreenTheme) {
                            1 -> 0
                            2 -> 1
                            else -> 2
                        }
                        val rtr = owner.router as SettingsRouter
                        val title = Navigation.getAppContext().getString(R.string.view_settings_choose_theme)
                        val items = Navigation.getAppContext().getResources().getStringArray(R.array.arrTheme)
                        // Each single-choice dialog builds its click handler with its own number:
                        // 3 for theme, 2 for language, 0 for geolocation and 1 for map.
                        val cc = SettingsItemClickHandler(rtr, 3)
                        val mdl = SingleChoiceModel(title, items, cur, cc)
                        // The single-choice dialog builder comes from the settings router's
                        // builder. The model carries the title, the rows, the preselected index
                        // and the click handler.
                        val parent = rtr.builder as SingleChoiceBuilder
                        val view = parent.dialogBuilder().model(mdl).build()
                        val childRtr = SingleChoiceDialogRouter(view)
                        childRtr.tag = "ThemeDialog"
                        // The presenter is given its child router before initState runs and before
                        // the router is pushed. Each single-choice branch repeats this order.
                        val prs = view.interactor() as SingleChoicePresenter
                        prs.router = childRtr
                        prs.initState()
                        Navigation.push(childRtr, true)
                    }
                    2 -> { // language
                        val langs = owner.languages()
                        // Row 0 is the localized "system" label, and the language names follow it.
                        // Row i for i ≥ 1 therefore stands for a language.
                        val list = ArrayList<String?>()
                        val driver = owner.settingsDriver
                        val labels = arrayOf(driver.context.getResources().getString(R.string.dc_system_local))
                        list.addAll(labels)
                        list.addAll(SettingsInteractor.languageNames(langs))
                        val items = list.toList()
                        // resolve current locale
                        val sysDefault = DriverSettings2.getDefaultLanguage()
                        val savedTag = driver.prefs.getString("locale_config", sysDefault)!!
                        // "sys" preselects the system row. Other tags are mapped through
                        // languageCode, and an empty code is treated as "sys".
                        val curIdx = if ("sys" == savedTag) {
                            0
                        } else {
                            // A saved "my" is looked up as "en".
                            val mapped = if ("my" == savedTag) "en" else savedTag
                            var code = SettingsInteractor.languageCode(mapped)
                            if (code.length == 0) code = "sys"
                            // A known code gives the row info.code + 1, where the +1 skips the
                            // system row: a LanguageInfo with code 2 preselects row 3. An unknown
                            // code falls back to row 1.
                            if (langs.containsKey(code)) {
                                val info = langs.get(code)!! as LanguageInfo
                                info.code + 1
                            } else {
                                1
                            }
                        }
                        val rtr = owner.router as SettingsRouter
                        // The string list is copied into the array form SingleChoiceModel takes.
                        val arr = items.toList().toTypedArray()
                        val title = Navigation.getAppContext().getString(R.string.view_settings_language_dialog_title)
                        val cc = SettingsItemClickHandler(rtr, 2)
                        val mdl = SingleChoiceModel(title, arr, curIdx, cc)
                        val parent = rtr.builder as SingleChoiceBuilder
                        val view = parent.dialogBuilder().model(mdl).build()
                        val childRtr = SingleChoiceDialogRouter(view)
                        childRtr.tag = "LanguageDialog"
                        val prs = view.interactor() as SingleChoicePresenter
                        prs.router = childRtr
                        prs.initState()
                        Navigation.push(childRtr, true)
                    }
                    3 -> { // font
                        // The font dialog's factory comes from the settings component. Its
                        // callback is set to the settings builder's interactor, and both variant
                        // arms do the same.
                        val rtr = owner.router as SettingsRouter
                        val builder = rtr.builder
                        val parent = builder as SettingsComponent
                        val store = builder.interactor() as SettingsInteractor
                        val factory = parent.fontDialogFactory()
                        when (factory.variant) {
                            0 -> factory.callback = store
                            else -> factory.callback = store
                        }
                        val main: ProvidingFactory
                        when (factory.variant) {
                            0 -> {
                                // Fails with IllegalStateException, through Dagger's
                                // checkBuilderRequirement, if the callback is still null. This
                                // stops the graph from being built without the interactor.
                                Helpers.requireSet(factory.callback, SettingsInteractor::class.java)
                                val boxed = FontDialogModule()
                                val callback = factory.callback
                                main = ProvidingFactory(3)
                                // InstanceFactory.create rejects a null instance, so the check
                                // above and this call both require the callback.
                                val instance = InstanceFactory.create(callback)
                                val base = factory.parent.baseProvider
                                // Wrapping the provider in DoubleCheck.provider makes the dialog's
                                // graph create its object once and return the cached instance
                                // afterwards. The variant only changes the number given to
                                // ProvidingFactory: 3 for variant 0, 4 otherwise.
                                main.provider = DoubleCheck.provider(ProviderFactory(boxed, base, instance, 3))
                            }
                            else -> {
                                Helpers.requireSet(factory.callback, SettingsInteractor::class.java)
                                val boxed = FontDialogModule()
                                val callback = factory.callback
                                main = ProvidingFactory(4)
                                val instance = InstanceFactory.create(callback)
                                val base = factory.parent.baseProvider
                                main.provider = DoubleCheck.provider(ProviderFactory(boxed, base, instance, 3))
                            }
                        }
                        // The font router is built on the finished factory, and the presenter is
                        // taken from the same factory, so the two share one graph.
                        val childRtr = FontDialogRouter(main)
                        childRtr.tag = "FontDialog"
                        val prs = main.interactor() as FontDialogPresenter
                        prs.router = childRtr
                        Navigation.push(childRtr, false)
                    }
                    4 -> { // sound
                        val rtr = owner.router as SettingsRouter
                        val parent = rtr.builder as SettingsComponent
                        // The sound settings screen is built from the settings component's
                        // preferences builder.
                        val view = parent.soundSettingsBuilder().build()
                        val childRtr = SoundSettingsRouter(view)
                        val prs = view.interactor() as SoundSettingsViewModel
                        prs.router = childRtr
                        // Loading the sound settings runs in the presenter's scope with an empty
                        // context. Navigation.push happens straight after and does not wait for
                        // the coroutine.
                        prs.scope().launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, SoundSettingsSuspend(prs, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                        Navigation.push(childRtr, false)
                    }
                    5 -> { // geolocation
                        val rtr = owner.router as SettingsRouter
                        val driver = owner.settingsDriver
                        val ctx = driver.context
                        val opts = arrayOf(
                            ctx.getString(R.string.view_geolocation_settings_gps),
                            ctx.getString(R.string.view_geolocation_settings_google),
                            ctx.getString(R.string.view_geolocation_settings_auto)
                        )
                        // When no choice is stored, the default 2 preselects the third option,
                        // auto, in the order gps, google, auto.
                        val sel = driver.prefs.getInt("selected_geolocation", 2)
                        val title = Navigation.getAppContext().getString(R.string.view_settings_choose_geolocation)
                        val cc = SettingsItemClickHandler(rtr, 0)
                        val mdl = SingleChoiceModel(title, opts, sel, cc)
                        val parent = rtr.builder as SingleChoiceBuilder
                        val view = parent.dialogBuilder().model(mdl).build()
                        val childRtr = SingleChoiceDialogRouter(view)
                        childRtr.tag = "GeolocationDialog"
                        val prs = view.interactor() as SingleChoicePresenter
                        prs.router = childRtr
                        prs.initState()
                        Navigation.push(childRtr, true)
                    }
                    6 -> { // navigators
                        val rtr = owner.router as SettingsRouter
                        val builder = rtr.builder
                        val parent = builder as SettingsComponent
                        val store = builder.interactor() as SettingsInteractor
                        // The same pattern as the font branch, using the navigators factory:
                        // variant 2 gives ProvidingFactory(10), any other variant gives 12, and
                        // both use a DoubleCheck-cached provider over BindingModule(22).
                        val factory = parent.navigatorsFactory()
                        when (factory.variant) {
                            2 -> factory.callback = store
                            else -> factory.callback = store
                        }
                        val outer: ProvidingFactory
                        when (factory.variant) {
                            2 -> {
                                Helpers.requireSet(factory.callback, SettingsInteractor::class.java)
                                val module = BindingModule(22)
                                val callback = factory.callback
                                outer = ProvidingFactory(10)
                                val instance = InstanceFactory.create(callback)
                                val base = factory.parent.baseProvider
                                outer.provider = DoubleCheck.provider(ProviderFactory(module, base, instance, 0))
                            }
                            else -> {
                                Helpers.requireSet(factory.callback, SettingsInteractor::class.java)
                                val module = BindingModule(22)
                                val callback = factory.callback
                                outer = ProvidingFactory(12)
                                val instance = InstanceFactory.create(callback)
                                val base = factory.parent.baseProvider
                                outer.provider = DoubleCheck.provider(ProviderFactory(module, base, instance, 0))
                            }
                        }
                        val childRtr = NavigatorsRouter(outer)
                        val prs = outer.interactor() as NavigatorsPresenter
                        // The presenter gets the router taken from the same factory before the
                        // push. No initState call is made here.
                        prs.router = childRtr
                        Navigation.push(childRtr, false)
                    }
                    7 -> { // map
                        val driver = owner.settingsDriver
                        val list = Config.MAP_PROVIDERS
                        // The first configured provider is the default when "selected_map" is
                        // unset.
                        val first = list[0]
                        val cur = driver.prefs.getString("selected_map", first)
                        var sel = 0
                        // Only entries 0 and 1 are compared. A stored name that matches neither
                        // leaves row 0 selected.
                        for (i in 0 until 2) {
                            if (list[i] == cur) { sel = i; break }
                        }
                        val rtr = owner.router as SettingsRouter
                        val title = Navigation.getAppContext().getString(R.string.view_settings_choose_map)
                        val cc = SettingsItemClickHandler(rtr, 1)
                        val mdl = SingleChoiceModel(title, list, sel, cc)
                        val parent = rtr.builder as SingleChoiceBuilder
                        val view = parent.dialogBuilder().model(mdl).build()
                        val childRtr = SingleChoiceDialogRouter(view)
                        childRtr.tag = "MapDialog"
                        val prs = view.interactor() as SingleChoicePresenter
                        prs.router = childRtr
                        prs.initState()
                        Navigation.push(childRtr, true)
                    }
                    8 -> { // change server
                        // Change server asks for confirmation first. The dialog's OK and cancel
                        // texts come from resources, and SettingsLogoutAction(rtr, 1) is the
                        // action it runs.
                        val rtr = owner.router as SettingsRouter
                        val ctx = Navigation.getAppContext()
                        val title = ctx.getString(R.string.warning)
                        val msg = ctx.getString(R.string.change_server_message)
                        val ok = ctx.getString(R.string.ok_text)
                        val cancel = ctx.getString(R.string.f_transfer_cancel)
                        val cb = SettingsLogoutAction(rtr, 1)
                        // The two null slots and 992 are passed to RequestConfig unchanged. This
                        // branch and delete profile use the same values.
                        val cfg = RequestConfig(title, msg, ok, cancel, cb, null, null, 992)
                        val fc = DialogFactory.create(rtr.builder as DialogBuilder, "builder", cfg)
                        val dialogRouter = DefaultDialogRouter(fc)
                        dialogRouter.tag = "DialogChangeServer"
                        val dialog = fc.interactor() as DialogComponent
                        dialog.router = dialogRouter
                        Navigation.push(dialogRouter, true)
                    }
                    9 -> { // delete profile
                        val rtr = owner.router as SettingsRouter
                        val ctx = Navigation.getAppContext()
                        val title = ctx.getString(R.string.warning)
                        val msg = ctx.getString(R.string.delete_profile_message)
                        val ok = ctx.getString(R.string.ok_text)
                        val cancel = ctx.getString(R.string.f_transfer_cancel)
                        // Delete profile builds the same confirmation dialog as change server,
                        // with its own message and a SettingsLogoutAction numbered 0.
                        val cb = SettingsLogoutAction(rtr, 0)
                        val cfg = RequestConfig(title, msg, ok, cancel, cb, null, null, 992)
                        val fc = DialogFactory.create(rtr.builder as DialogBuilder, "builder", cfg)
                        val dialogRouter = DefaultDialogRouter(fc)
                        dialogRouter.tag = "DialogDeleteProfile"
                        val dialog = fc.interactor() as DialogComponent
                        dialog.router = dialogRouter
                        Navigation.push(dialogRouter, true)
                    }
                }
                // Every settings tap returns Unit, whether or not a branch matched.
                return Unit
            }
            4 -> { // withdrawal start
                val amount = p as String
                val owner = receiver as WithdrawalViewModel
                // An id already in requestIdStore is reused, and only a null store gets a fresh
                // random UUID. The same id is passed to both the error handler and the submit
                // coroutine.
                var uuid = owner.requestIdStore.get() as String?
                if (uuid == null) uuid = UUID.randomUUID().toString()
                val handler = ErrorHandler(owner, uuid)
                // Submitting runs asynchronously, so Unit is returned before the withdrawal
                // finishes. Failures go to ErrorHandler, which holds the id.
                owner.scope().launch(
                    handler,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    WithdrawalSuspend(owner, uuid, amount) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                return Unit
            }
            5 -> { // withdrawal events
                val event = p as WithdrawalEvent
                val owner = receiver as WithdrawalViewModel
                // Back closes the withdrawal screen, History and AddCard push child screens, and
                // Reset re-runs initState. ShowMessage, SelectCard and RemoveCard each launch a
                // coroutine, and any other event is ignored.
                if (event is WithdrawalEvent.Back) {
                    val rtr = owner.router as WithdrawalRouter
                    rtr.close()
                } else if (event is WithdrawalEvent.History) {
                    val rtr = owner.router as WithdrawalRouter
                    val parent = rtr.builder as WithdrawalComponent
                    val view = parent.historyBuilder().build()
                    val childRtr = WithdrawalHistoryRouter(view)
                    val prs = view.interactor() as WithdrawalHistoryViewModel
                    prs.router = childRtr
                    // History loads with fullReset true before the push, so the list starts from
                    // its first page.
                    prs.load(true)
                    Navigation.push(childRtr, true)
                } else if (event is WithdrawalEvent.AddCard) {
                    val rtr = owner.router as WithdrawalRouter
                    val parent = rtr.builder as WithdrawalComponent
                    val view = parent.addCardBuilder().build()
                    val childRtr = AddCardRouter(view)
                    val prs = view.interactor() as AddCardPresenter
                    prs.router = childRtr
                    // The add-card presenter sets up its state before its router is pushed.
                    prs.initState()
                    Navigation.push(childRtr, true)
                } else if (event is WithdrawalEvent.Reset) {
                    owner.initState()
                } else if (event is ShowMessage) {
                    val scope = owner.scope()
                    scope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, ShowMessageSuspend(owner, event.text, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                } else if (event is ConfirmWithdrawal) {
                    // Only the confirm step gets an exception handler, an ExceptionLogger. The
                    // message and remove coroutines use an empty context.
                    val handler = ExceptionLogger(CoroutineExceptionHandler.Key, 1)
                    val scope = owner.scope()
                    scope.launch(
                        handler,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        ConfirmSuspend(owner, event.label, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                    )
                } else if (event is RemoveCard) {
                    val scope = owner.scope()
                    scope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, RemoveSuspend(owner, event.id, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
                return Unit
            }
            6 -> { // add card result
                val result = p as AddCardResult
                val owner = receiver as AddCardPresenter
                // SUCCESS shows a dialog whose OK runs the router's back-press handler. FAILURE
                // shows a dialog whose OK calls initState to reset the form. CANCEL closes the
                // screen, and any other result does nothing.
                if (result == AddCardResult.SUCCESS) {
                    val parentRtr = owner.router as AddCardRouter
                    val self = owner.router as AddCardRouter
                    // A bound reference to AddCardRouter.handleOnBackPressed, given with its JVM
                    // signature, so the dialog's button can close the add-card screen through the
                    // router.
                    val cb = AddCardRouterAction(self, "handleOnBackPressed", 0, "handleOnBackPressed()Z", 8, AddCardRouter::class.java)
                    val ctx = Navigation.getAppContext()
                    val title = ctx.getString(R.string.withdrawal_add_card_success_title)
                    val msg = ctx.getString(R.string.withdrawal_add_card_success_message)
                    val ok = ctx.getString(R.string.ok)
                    val handler = CallbackAction(cb, 1)
                    // The dialog has an OK button only, because the cancel text is null.
                    // CallbackAction wraps the reference with a 1.
                    val cfg = RequestConfig(title, msg, ok, null, handler, null, null, 872)
                    val fc = DialogFactory.create(parentRtr.builder as DialogBuilder, "builder", cfg)
                    val dialogRouter = DefaultDialogRouter(fc)
                    dialogRouter.tag = "dialog_add_card_success"
                    val dialog = fc.interactor() as DialogComponent
                    dialog.router = dialogRouter
                    Navigation.push(dialogRouter, true)
                } else if (result == AddCardResult.FAILURE) {
                    val parentRtr = owner.router as AddCardRouter
                    // A zero-argument reference bound to this presenter's initState, so dismissing
                    // the error dialog resets the add-card form.
                    val cb = AddCardPresenterRef(0, owner, AddCardPresenter::class.java, "initState", "initState()V", 0, 3)
                    val ctx = Navigation.getAppContext()
                    val title = ctx.getString(R.string.withdrawal_add_card_error_title)
                    val msg = ctx.getString(R.string.withdrawal_add_card_error_message)
                    val ok = ctx.getString(R.string.ok)
                    val handler = CallbackAction(cb, 1)
                    val cfg = RequestConfig(title, msg, ok, null, handler, null, null, 872)
                    val fc = DialogFactory.create(parentRtr.builder as DialogBuilder, "builder", cfg)
                    val dialogRouter = DefaultDialogRouter(fc)
                    dialogRouter.tag = "dialog_add_card_success"
                    val dialog = fc.interactor() as DialogComponent
                    dialog.router = dialogRouter
                    Navigation.push(dialogRouter, true)
                } else if (result == AddCardResult.CANCEL) {
                    val rtr = owner.router as AddCardRouter
                    rtr.close()
                }
                return Unit
            }
            7 -> {
                // Kind 7 passes a Throwable to the ExceptionLogger's handleException with an empty
                // context.
                val error = p as Throwable
                val owner = receiver as ExceptionLogger
                owner.handleException(kotlin.coroutines.EmptyCoroutineContext, error)
                return Unit
            }
            8 -> { // menu item
                val item = p as MenuItem2
                val owner = receiver as MoneyPresenter
                // A menu selection is handed to the money presenter as it is.
                owner.handleAction(item)
                return Unit
            }
            9 -> { // withdrawal history
                val event = p as Int
                val owner = receiver as WithdrawalHistoryViewModel
                // Refresh and load-more both reload the history; refresh passes true (from the
                // start) and load-more false (the next page).
                // Any other event does nothing.
                if (event == WithdrawalHistoryEvent.BACK) {
                    // BACK closes the history screen through its router.
                    val rtr = owner.router as WithdrawalHistoryRouter
                    rtr.close()
                } else if (event == WithdrawalHistoryEvent.REFRESH) {
                    owner.load(true)
                } else if (event == WithdrawalHistoryEvent.LOAD_MORE) {
                    owner.load(false)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above, including a negative one, lands here. The preview
                // event is handled in the avatar presenter's scope, with DriverErrorHandler in the
                // context.
                val event = p as PreviewEvent
                val owner = receiver as AvatarPreviewPresenter
                val ref = DriverErrorHandler(owner)
                owner.scope().launch(ref, kotlinx.coroutines.CoroutineStart.DEFAULT, AvatarSuspend(owner, event, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                return Unit
            }
        }
    }
}

// The settings graph under the names kind 3 uses: the single-choice dialog builder is ButtonUi's
// SourceBuilder, the font and navigators dialog factories are the settings component's two
// ConfigHolder2 factories (variant = kind, callback = holder, parent = owner) and the sound
// settings builder is its preferences builder.
private fun SingleChoiceBuilder.dialogBuilder() = sourceBuilder()
private fun app.wiring.SourceBuilder.model(model: app.choice.ChoiceArgs) = withSource(model)
private fun SettingsComponent.fontDialogFactory() = getSettings()
private fun SettingsComponent.navigatorsFactory() = getSession()
private fun SettingsComponent.soundSettingsBuilder() = getPreferences()
private val app.wiring.ConfigHolder2.variant get() = kind
private var app.wiring.ConfigHolder2.callback: SettingsInteractor?
    get() = holder
    set(value) { holder = value }
private val app.wiring.ConfigHolder2.parent get() = owner
private val app.wiring.AppComponent.baseProvider get() = driverSettings2Provider

/**
 * Wraps Dagger's checkBuilderRequirement, which throws IllegalStateException naming the type when
 * the value is null. The unchecked cast only satisfies its generic signature.
 */
private object Helpers {
    /** A builder's required value must be set before its graph is built. */
    @Suppress("UNCHECKED_CAST")
    fun requireSet(value: Any?, type: Class<*>) = Preconditions.checkBuilderRequirement(value, type as Class<Any?>)
}

// A screen router closes through its back-press handler (isCacheable); the withdrawal history
// list reloads through refresh(fullReset).
private fun BaseViewRouter<*, *, *, *>.close() = isCacheable()
private fun WithdrawalHistoryViewModel.load(fullReset: Boolean) = refresh(fullReset)

// Kind 1 reads the cost-change mode from the remote config (RemoteConfig.quanetroCostChangeMode:
// 1 disabled, 2 any change, 3 raise only, 4 lower only); the mode's ordinal maps to the branch
// number, so "disabled" falls to false.
private val OrderFinishPresenter.gooTracker get() = tracker
/**
 * The config value is read afresh each time kind 1 runs.
 */
private fun app.config.RemoteConfig.mode() = quanetroCostChangeMode
private object CostModeMappings {
    /**
     * Index i is the mode's ordinal, and the value is the branch kind 1 takes: 0 has no branch, so
     * it yields false.
     */
    @JvmField val modes = intArrayOf(0, 1, 2, 3)
}

// Kind 5: choosing a card (SelectCard) starts the confirm step for the card's id.
private val ConfirmWithdrawal.label get() = id
