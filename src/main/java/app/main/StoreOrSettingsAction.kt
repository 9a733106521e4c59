/*
 * A click listener for the main activity. Type 0 opens this app's page through a market: URI, and
 * any other type opens the app's system details settings screen through the activity's
 * locationSettingsLauncher.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.ClickListener
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class StoreOrSettingsAction(private val activity: MainActivity, private val type: Int) : ClickListener {

    override fun onClick() {
        when (type) {
            0 -> {
                val appPackageName = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }

            }
            else -> Navigation.activity?.let {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${it.packageName}"))
                activity.locationSettingsLauncher.launch(intent)
            }
        }
    }
}
