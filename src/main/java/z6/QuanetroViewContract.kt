/*
 * Adapts the shared taximeter view contract to this screen's own method names. Each inherited
 * callback is overridden to call the matching abstract method with the same arguments. An
 * implementer therefore writes only the four abstract methods.
 */
package z6

/**
 * What the taximeter screen (QuanetroView) shows on request: the order finish, the address
 * check, and the errors about the finish radius and the GPS. It is the hive screen's contract
 * (app.topsheet.QuanetroViewContract, which ButtonUi.updateDriverOffer answers through) under
 * this screen's names.
 */
interface QuanetroViewContract : app.topsheet.QuanetroViewContract {
    fun showOrderFinish()

    fun showValidateAddress(orderId: Long, isFinishing: Boolean)

    fun showFinishRadiusError()

    fun showGpsNotAvailable()

    override fun onQuanetroClick() = showOrderFinish()

    /**
     * Passes the arguments through unchanged: validateFinish arrives as isFinishing.
     */
    override fun onAddressSelected(orderId: Long, validateFinish: Boolean) = showValidateAddress(orderId, validateFinish)

    override fun showFinishOrderError() = showFinishRadiusError()

    override fun showGpsUnavailable() = showGpsNotAvailable()
}
