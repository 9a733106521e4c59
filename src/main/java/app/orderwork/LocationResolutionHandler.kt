/*
 * Called with a location failure the user can resolve, it launches the exception's resolution
 * through the activity's intentSenderLauncher, and skips it once the activity is finishing.
 */
package app.orderwork

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class LocationResolutionHandler(val activity: MainActivity) : Function1<ResolvableApiException, Unit> {
    override fun invoke(exception: ResolvableApiException) {
        if (!activity.isFinishing) {
            activity.intentSenderLauncher
                .launch(IntentSenderRequest.Builder(exception.resolution).build())
        }
    }
}
