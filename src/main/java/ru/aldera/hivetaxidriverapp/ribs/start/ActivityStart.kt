/*
 * Entry activity: onCreate forces the lazy presenter, then initStartScreen sets up the layout. It
 * either sends an unfinished registration to ActivityRegistration or asks the central login helper
 * for the local server list, passing a ServerListListener bound to this activity. onDestroy
 * cancels refreshTimer. Unless the activity is only being recreated for a configuration change, it
 * also removes the Navigation component tagged StartRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.start.ServerListListener
import app.ui.util.UiUtils
import transactions.payments.ActivityTask
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration
import java.util.Timer

class ActivityStart : AppCompatActivity() {

    val presenter = lazy(ActivityTask(this, 10))

    var refreshTimer: Timer? = null

    fun initStartScreen() {
        setContentView(R.layout.activity_start)
        // The !! throws NullPointerException if activity_start lacks start_activity_container.
        val root: View = findViewById<View>(R.id.start_activity_container)!!
        UiUtils.setupInsets(root)

        // With no stored identity, the organization flag is reset to false and the login helper is
        // pointed at this app's package.
        if (App.instance.container.getSessionStore().identity == null) {
            App.instance.container.getSessionStore().prefs.edit().putBoolean("isHaveOtherOrganizations", false).apply()
            App.instance.container.networkService().centralLoginHelper.organizationPackage = application.packageName
        }

        // An unfinished registration takes the user back to the registration screen
        if (App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).contains("state_activity")) {
            val context: Context = applicationContext
            val intent = Intent(context, ActivityRegistration::class.java)
            // The intent is started from the application context, not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed; the return keeps the server list from being
            // requested.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            finish()
            return
        }

        App.instance.container.networkService().centralLoginHelper
                .requestLocalServerList(ServerListListener(this))
    }

    /**
     * Called once the countries have been loaded: goes on as with the server list in hand.
     */
    fun continueStart() {
        // A fresh listener gets an empty list here, not the result of requestLocalServerList.
        ServerListListener(this).onGotServerList(emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window draws behind the system bars; setupInsets on the
        // root then applies the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        presenter.value
        initStartScreen()
    }

    override fun onDestroy() {
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
        super.onDestroy()

        // On a configuration change the activity comes back, so the StartRouter component is kept.
        if (isChangingConfigurations) return

        val id = Navigation.findByTag("StartRouter")
        if (id != null) {
            Navigation.removeComponent(id)
        }
    }
}
