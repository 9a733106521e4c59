package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import com.google.gson.Gson
import java.io.File
import java.util.Date
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError
import utils.AppUtils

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
                        if (tag != null) "TAG: $tag\n$message" else message
                    )
            )
            // Each ERROR entry is also appended to the crash log the debug screen reads
            // (crash_driver.txt), one JSON object a line, with code 0 and the time it was logged.
            runCatching {
                val entry = ServerError().apply { this.message = message; time = Date() }
                File(File(AppUtils.getLogDirectory()).apply { mkdirs() }, "crash_driver.txt").appendText(Gson().toJson(entry) + "\n")
            }
        }
    }
}
