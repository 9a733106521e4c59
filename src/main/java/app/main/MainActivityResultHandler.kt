/*
 * Serves as the callback for several activity-result launchers and also as a window-insets
 * listener for MainActivity. The requestCode given at construction picks the branch
 * onActivityResult runs. T must match what that launcher returns: codes 2 and 3 cast the result to
 * ActivityResult, code 1 ignores it, and every other code casts it to Boolean. Any other type
 * throws ClassCastException. The permission branches go from camera, notification and fine
 * location to background location, and a full grant ends by starting DriverService as a foreground
 * service and calling MainRouter.continueFlow.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.camera.CameraPhotoInteractor
import app.camera.PermissionDialogNegativeAction
import app.camera.PermissionDialogPositiveAction
import app.dialog.DialogComponent as DefaultDialogInteractor
import app.dialog.DialogBuilder
import app.dialog.ExitAction
import app.options.RequestConfig as DialogConfig
import app.dialogs.DialogFactory
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class MainActivityResultHandler<T>(
    private val activity: MainActivity,
    private val requestCode: Int
) : ActivityResultCallback<T>, OnApplyWindowInsetsListener, ExitAction {

    /**
     * Выход из приложения
     */
    override fun exitApp() {
        // The app is shut down before the activity finishes.
        App.instance.shutdown()
        activity.finish()
    }

    override fun onActivityResult(result: T) {
        when (requestCode) {
            0 -> {
                val isGranted = result as Boolean
                activity.interactor.router
                // The camera result is acted on only if a CameraPhotoRouter is still found under
                // this tag and Navigation holds an activity; otherwise it is dropped.
                val cameraRouter = Navigation.findByTag("CameraPhotoRouter")
                if (cameraRouter is CameraPhotoRouter) {
                    val current = Navigation.activity
                    if (current != null) {
                        val showRationale = current.shouldShowRequestPermissionRationale("android.permission.CAMERA")
                        val cameraInteractor = cameraRouter.component.presenter() as CameraPhotoInteractor
                        // Denied with a rationale to show: show the rationale and stop. Denied
                        // with no rationale: show the settings dialog below. Granted: signal the
                        // camera interactor.
                        if (!isGranted && showRationale) {
                            (cameraInteractor.router as CameraPhotoRouter).showPermissionRationale()
                            return
                        }
                        if (!isGranted) {
                            val photoRouter = cameraInteractor.router as CameraPhotoRouter
                            val context: Context? = Navigation.activity
                            // The dialog is built only while the current activity exists and is
                            // not finishing.
                            if (context is android.app.Activity && !context.isFinishing) {
                                val config = DialogConfig(
                                    null,
                                    context!!.getString(R.string.dialog_camera_permission_message),
                                    context.getString(R.string.dialog_enable_location_positive_button),
                                    context.getString(android.R.string.cancel),
                                    PermissionDialogPositiveAction(0, photoRouter, context),
                                    PermissionDialogNegativeAction(photoRouter, 0),
                                    null,
                                    833
                                )
                                val dialogComponent = DialogFactory.create(
                                    photoRouter.component as DialogBuilder,
                                    "builder",
                                    config
                                )
                                // The dialog router is tagged and set on the dialog's presenter
                                // before Navigation.push, so the interactor already holds its
                                // router when it is pushed.
                                val dialogRouter = DefaultDialogRouter(dialogComponent)
                                dialogRouter.tag = "DialogNeedCameraPermission"
                                (dialogComponent.presenter() as DefaultDialogInteractor).router = dialogRouter
                                Navigation.push(dialogRouter, true)
                            }
                        } else {
                            // A fresh object is emitted only as a signal that the grant happened;
                            // it carries no data.
                            cameraInteractor.permissionGrantedEvents.tryEmit(Any())
                        }
                    }
                }
            }
            // Code 1 ignores its result and always requests fine location through the current
            // activity's launcher, unless there is no activity or it is finishing.
            1 -> {
                activity.interactor.router
                val current = Navigation.activity
                if (current != null && !current.isFinishing) {
                    current!!.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                }
            }
            2 -> {
                val interactor = activity.interactor
                // Any result other than RESULT_OK, cancellation included, counts as declining
                // location settings. RESULT_OK does nothing here.
                if ((result as ActivityResult).resultCode != Activity.RESULT_OK) {
                    (interactor.router as MainRouter).onLocationSettingsDeclined()
                }
            }
            // Code 3 handles the result of the update flow, using the same RESULT_OK test as code
            // 2.
            3 -> {
                val interactor = activity.interactor
                if ((result as ActivityResult).resultCode != Activity.RESULT_OK) {
                    // A declined update flow closes the app only when the update is forced.
                    if (interactor.driverState.forceUpdate) {
                        (interactor.router as MainRouter).exitApp()
                    }
                }
            }
            // Notification permission: a denial with a rationale to show just continues the main
            // flow, a denial without one goes to onPermissionDenied, and a grant does nothing
            // here.
            4 -> {
                if (!(result as Boolean)) {
                    if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        activity.interactor.router
                        MainRouter.continueFlow()
                    } else {
                        activity.interactor.onPermissionDenied()
                    }
                }
            }
            // Fine location: a denial with a rationale asks again, and a denial without one goes
            // to onPermissionDenied. On API 29 and later a grant leads on to the separate
            // background location request. Below 29 it starts the service and continues at once.
            5 -> {
                if (!(result as Boolean)) {
                    if (activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                        activity.interactor.router
                        val current = Navigation.activity
                        if (current != null && !current.isFinishing) {
                            current!!.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                        }
                    } else {
                        activity.interactor.onPermissionDenied()
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    activity.backgroundLocationLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION")
                } else {
                    activity.interactor.router
                    // With no activity in Navigation, the application context is used to start the
                    // service.
                    val context: Context = Navigation.activity ?: Navigation.appContext()
                    // ContextCompat uses startForegroundService on API 26 and later and
                    // startService below that.
                    ContextCompat.startForegroundService(context, Intent(context, DriverService::class.java))
                    activity.interactor.router
                    MainRouter.continueFlow()
                }
            }
            else -> {
                // Any code not handled above is treated as the background location result. A
                // denial with a rationale relaunches the fine location launcher, a denial without
                // one goes to onPermissionDenied, and a grant starts DriverService and continues
                // the flow, as in code 5.
                if (!(result as Boolean)) {
                    if (activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        activity.interactor.router
                        val current = Navigation.activity
                        if (current != null && !current.isFinishing) {
                            current!!.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
                        }
                    } else {
                        activity.interactor.onPermissionDenied()
                    }
                } else {
                    activity.interactor.router
                    val context: Context = Navigation.activity ?: Navigation.appContext()
                    ContextCompat.startForegroundService(context, Intent(context, DriverService::class.java))
                    activity.interactor.router
                    MainRouter.continueFlow()
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (activity.isChangingConfigurations.not() || activity.isDestroyed.not()) {
            (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0)
                .let { visible -> activity.readyState.value = visible }
        }
        // The insets are returned unchanged, so this listener does not consume them.
        return insets
    }
}
