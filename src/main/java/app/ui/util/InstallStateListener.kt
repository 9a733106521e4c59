package app.ui.util

import timber.log.Timber
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(val updateManager: InAppUpdateManager) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        // Download progress is read but not yet used.
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = installState.bytesDownloaded()
            val totalBytesToDownload = installState.totalBytesToDownload()
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            val logger = Timber.Forest
            // The tag must be set before every debug call because the logger is shared.
            logger.tag("InAppUpdateManager")
            logger.d("An update has been downloaded")
            // The dialog is shown only while a global instance exists, even though the handler
            // holds its own manager.
            InAppUpdateManager.instance?.let { updateManager.installCallback?.second?.showUpdateDownloadedDialog(it) }
        }
    }
}
