/*
 * Used as a callback for a ResolvableApiException: it launches the exception's resolution through
 * the main activity's intent-sender launcher, and does nothing once the activity is finishing.
 */
package quanetro

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class ResolutionLauncher(private val activity: MainActivity) :
    Function1<ResolvableApiException, Unit> {
    override fun invoke(exception: ResolvableApiException) {
        if (!activity.isFinishing) {
            val intentSenderRequest =
                IntentSenderRequest.Builder(exception.resolution).build()

            activity.intentSenderLauncher.launch(intentSenderRequest)
        }
    }
}
