/*
 * Starts the settings screen from the given context. FLAG_ACTIVITY_NEW_TASK lets this work when
 * the context is not an activity, where a plain start throws AndroidRuntimeException.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.common.ComponentOwner
import app.dialog.DialogListener

/**
 * The fake-GPS error dialog's button: opens the developer options, where mock locations are
 * switched off.
 */
class FakeGpsListener(private val context: Context, private val router: ComponentOwner) : DialogListener {

    override fun onClick() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
