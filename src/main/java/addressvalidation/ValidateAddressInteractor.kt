package addressvalidation

import app.common.RibInteractor
import app.presenter.BasePresenter
import app.view.bindings.ValidateAddressListener
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Presenter of the address check screen (ValidateAddressView): the order being checked, which of
 * the two cases the screen shows, the listener of the screen that opened it and the bus the
 * opener registers it on.
 */
class ValidateAddressInteractor(
    val orderId: Long,
    val isCase1: Boolean,
    val listener: ValidateAddressListener,
    val bus: HiveBus
) : BasePresenter(), RibInteractor
