package z6

/**
 * What the taximeter screen (QuanetroView) shows on request: the order finish, the address
 * check, and the errors about the finish radius and the GPS.
 */
interface QuanetroViewContract {
    fun showOrderFinish()

    fun showValidateAddress(orderId: Long, isFinishing: Boolean)

    fun showFinishRadiusError()

    fun showGpsNotAvailable()
}
