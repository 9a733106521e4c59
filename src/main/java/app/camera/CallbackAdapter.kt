package app.camera

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.actions.Action
import app.callbacks.CallbackDispatcher
import app.calls.CallsPresenter
import app.calls.ComponentProvider
import app.chat.ChatInteractor
import app.ui.binding.HomeViewBinding
import app.history.HistoryViewModel
import app.driver.HomeInteractor
import app.inputmask.InputMaskListener
import app.inputmask.InputMaskWatcher
import app.di.arguments.OrderDetailsComponent
import app.settings.SettingsInteractor
import transactions.payments.TransactionsInteractor
import app.transfer.TransferInteractor
import app.ui.util.LayoutDirectionUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsView
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsView
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsView
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView

// Shared callback object; kind selects which action each callback performs on target.
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Action, InputMaskListener,
    CallbackToFutureAdapter.Resolver<Any?>, InputConnectionCompat.OnCommitContentListener, InputMaskWatcher,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, ObjectConstructor<Any?>, OnSuccessListener<Any?> {

    /**
     * Only kinds 0, 1, 6-9 and 25-27 are handled here; any other kind treats target as a
     * MainRouter and exits the app.
     */
    override fun onAction() {
        val source = target
        when (kind) {
            0 -> (source as CameraPhotoRouter).isCacheable()
            1 -> {
                (((source as OrderDetailsView).viewModel as OrderDetailsComponent).getRouter() as OrderDetailsRouter).isCacheable()
            }
            6 -> {
                (((source as TransactionsView).viewModel as TransactionsInteractor).getRouter() as TransactionsRouter).isCacheable()
            }
            7 -> {
                (((source as HistoryView).viewModel as HistoryViewModel).getRouter() as HistoryRouter).isCacheable()
            }
            // 8388611 is the START gravity, so the drawer opens from the leading edge in both
            // layout directions.
            8 -> {
                (source as HomeViewBinding).drawer.openDrawer(8388611)
            }
            // Builds the calls screen by hand: the presenter needs its router set before start(),
            // then the router is pushed.
            9 -> {
                val homeRouter = ((source as HomeView).viewModel as HomeInteractor).getRouter() as HomeRouter
                val builder = homeRouter.component as ComponentProvider
                // The selection is built with a null argument.
                val component = builder.getSelection().argument(null).build()
                val router = CallsRouter(component)
                val presenter = component.getPresenter() as CallsPresenter
                presenter.router = router
                presenter.start()
                // False is passed through unchanged to Navigation.push.
                Navigation.push(router, false)
            }
            25 -> {
                (((source as ChatView).viewModel as ChatInteractor).getRouter() as ChatRouter).isCacheable()
            }
            26 -> {
                (((source as SettingsView).viewModel as SettingsInteractor).getRouter() as SettingsRouter).isCacheable()
            }
            // Kind 27 toggles: an initialized view finishes the interactor and resets; otherwise
            // layout direction is applied before routing.
            27 -> {
                val view = source as TransferMoneyView
                val initialized = view.isInitialized
                val viewModel = view.viewModel
                // The initialized flag and view model are read before resetState, which may change
                // them.
                if (initialized) {
                    (viewModel as TransferInteractor).finish()
                    view.resetState()
                } else {
                    LayoutDirectionUtils.applyLayoutDirection(view)
                    ((viewModel as TransferInteractor).getRouter() as TransferMoneyRouter).isCacheable()
                }
            }
            else -> (source as MainRouter).exitApp()
        }
    }

    /**
     * Kind 2 uses the camera repository, 3 the LiveData observable, and every other kind the audio
     * source.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        2 -> CameraRepository.b(target as CameraRepository, completer)
        3 -> LiveDataObservable.a(target as LiveDataObservable, completer)
        else -> AudioSource.a(target as AudioSource, completer)
    }

    /**
     * Kind 23 wraps a Constructor; any other kind expects target to be a Class.
     */
    override fun construct(): Any? = when (kind) {
        23 -> ConstructorConstructor.s(target as Constructor<*>)
        else -> ConstructorConstructor.e(target as Class<*>)
    }

    /**
     * Kinds 10-12 map to the store and uploader calls; all others run the work initializer.
     */
    override fun execute(): Any? = when (kind) {
        10 -> (target as EventStore).cleanUp()
        11 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        12 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Kind 17 handles the native component proxy; every other kind expects a remote config
     * listener as target.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            17 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Ignores kind; target must always be a View.
     */
    override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean = InputConnectionCompat.a(target as View, compat, flags, bundle)

    /**
     * Ignores kind; the task result, possibly null, goes straight to the dispatcher.
     */
    override fun onSuccess(result: Any?) {
        (target as CallbackDispatcher).invoke(result)
    }

    /**
     * Ignores kind; target must always be a BottomSheetDragHandleView.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    /**
     * Kind 15 draws through the maskable layout; every other kind through NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            15 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    /**
     * Kind 19 is session reporting, 20 releases a latch, 21 runs a Runnable; all others chain a
     * SuccessContinuation.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        19 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        20 -> Utils.a(target as CountDownLatch, task)
        21 -> CrashlyticsWorker.d(target as Runnable, task)
        else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
    }
}
