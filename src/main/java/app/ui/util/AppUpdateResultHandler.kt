package app.ui.util

import android.app.Activity
import android.content.IntentSender
import app.view.bindings.BackClickListener
import timber.log.Timber
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateResultHandler(
    private val manager: InAppUpdateManager,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // kind 0 resumes an update, kind 1 handles the update flow result, and any other value
        // checks availability.
        when (kind) {

            0 -> {
                val info = value as AppUpdateInfo
                // A download that finished while the app was away is installed at once.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    val aul = Timber.Forest
                    aul.tag("InAppUpdateManager")
                    aul.d("App update continue")
                    manager.getAppUpdateManager().completeUpdate()
                }
            }

            1 -> {
                val resultCode = value as Int?
                val aul = Timber.Forest
                aul.tag("InAppUpdateManager")
                aul.d("Update result code $resultCode")
                // A missing or non-OK result means the update was refused or failed, so the app
                // exits when the update is required (enabled).
                if (resultCode == null || resultCode != Activity.RESULT_OK) {
                    manager.checkResultCallback?.second?.let { presenter ->
                        if (presenter.enabled) presenter.router.exitApp()
                    }
                }
            }

            else -> {
                val info = value as AppUpdateInfo
                when {
                    // A download started earlier and now complete only asks the user to install; a
                    // download still in progress does nothing.
                    info.updateAvailability() ==                                 // если обновление уже скачано
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        val aul = Timber.Forest
                        aul.tag("InAppUpdateManager")
                        aul.d("An update has been downloaded")
                        manager.installCallback?.second?.showUpdateDownloadedDialog(manager)
                    }

                    info.updateAvailability() ==                                 // обновление есть, но еще не начато
                        UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(manager.updateType) -> {
                        val aul = Timber.Forest
                        aul.tag("InAppUpdateManager")
                        aul.d("Update available")
                        // Skipped when the activity has been cleared or collected.
                        manager.activityRef?.get()?.let { activity ->
                            try {
                                aul.tag("InAppUpdateManager")
                                aul.d("Starting update")
                                manager.getAppUpdateManager()
                                    .startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(manager.updateType))
                                    .addOnSuccessListener(BackClickListener(
                                        AppUpdateResultHandler(manager, 1), 11))
                            } catch (e: IntentSender.SendIntentException) {
                                aul.tag("InAppUpdateManager")
                                aul.d(e)
                            }
                        }
                    }

                    info.updateAvailability() ==
                        UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                        val aul = Timber.Forest
                        aul.tag("InAppUpdateManager")
                        aul.d("No Update available")
                        // With nothing to install, the manager tears itself down and clears the
                        // global instance.
                        InAppUpdateManager.destroy(manager)
                    }
                }
            }
        }
    }
}
