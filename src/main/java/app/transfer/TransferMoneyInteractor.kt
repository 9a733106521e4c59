/*
 * Backs the transfer-money screen. The view reads three flows from it. Transfer requests go
 * through sendTransfer, which reports validation failures on the event flow. Bus subscribers turn
 * server confirmations and transfer-begin events into coroutines on the interactor's scope, and
 * the bus subscription ends in onDetach.
 */
package app.transfer

import app.common.RibInteractor
import app.driver.orders.DriverState
import app.presenter.BasePresenter
import app.order.validation.OrderValidationError
import app.order.validation.TransferMoneyTuple as TransferMoneyModel
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferConfirmCome
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class TransferMoneyInteractor(
    val driverData: DriverState,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    /**
     * With no replay, emissions made while nothing collects are dropped, and the spare buffer slot
     * lets emit return without waiting on a slow collector.
     */
    val eventChannel = MutableSharedFlow<OrderValidationError>(extraBufferCapacity = 1)

    val stateFlow = MutableStateFlow<TransferMoneyModel?>(null)
    val confirmChannel = MutableSharedFlow<Boolean>(extraBufferCapacity = 2)

    // The flows under the names TransferMoneyView reads them by.
    val transferInfo get() = stateFlow
    val statusEvents get() = eventChannel
    val confirmEvents get() = confirmChannel

    /**
     * Back from the toolbar: the router handles it like the back button.
     */
    fun gotoBack() {
        router?.isCacheable()
    }

    fun coroutineScope() = scope()

    /**
     * Checks the entered driver and amount and asks the server to begin the transfer.
     */
    suspend fun requestTransfer(driverId: String, amount: String) {
        sendTransfer(driverId, this, amount)
    }

    /**
     * Unregistering stops further bus callbacks from reaching this interactor.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onBusPaymentTransferConfirmCome(busPaymentTransferConfirmCome: BusPaymentTransferConfirmCome?) {
        // Otto handlers cannot suspend, so the emit runs in a launched coroutine; the event's
        // content is ignored and only true is sent.
        scope().launch(Dispatchers.Default) {
            confirmChannel.emit(true)
        }
    }

    @Subscribe
    public fun onBusPaymentTransferNewCome(event: BusPaymentTransferBegin) {
        scope().launch(Dispatchers.Default,
            block = PaymentTransferResultHandler(event, this@TransferMoneyInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }

    fun start() {
        scope().launch(block = PaymentCheckJob(this@TransferMoneyInteractor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
