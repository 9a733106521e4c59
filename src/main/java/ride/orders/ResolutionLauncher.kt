/*
 * Launches the resolution of a ResolvableApiException through the activity's intent sender
 * launcher, called as a plain function, and does nothing once the activity is finishing.
 */
package ride.orders

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class ResolutionLauncher(private val activity: MainActivity) : (ResolvableApiException) -> Unit {
    override fun invoke(exception: ResolvableApiException) {
        if (!activity.isFinishing) {
            activity.intentSenderLauncher.launch(
                IntentSenderRequest.Builder(exception.resolution).build()
            )
        }
    }
}
