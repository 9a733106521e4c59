package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The app's Timber tree, planted in App. Timber itself consumes the one-shot tag, formats the
 * message with its args and appends the stack trace; this tree only reports ERROR entries.
 */
class Logger : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            // Only ERROR priority is sent to Crashlytics; when there is no throwable, a
            // RuntimeException stands in for it.
            FirebaseCrashlytics.getInstance().recordException(
                t
                    ?: RuntimeException(
                        if (tag != null) "TAG: $tag\n" else message
                    )
            )
        }
    }
}
