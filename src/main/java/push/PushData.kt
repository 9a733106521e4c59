package push

import android.os.Bundle

/**
 * A push notification or launch intent handed to MainInteractor.handlePushData: the intent's
 * action and extras.
 */
class PushData(val kind: Int, val action: String?, val extras: Bundle?)
