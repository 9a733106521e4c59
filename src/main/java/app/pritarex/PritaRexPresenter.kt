/*
 * Drives the plan-choice screen from bus events. List, activation and deactivation events each
 * rebuild the plan list inside presenterScope and publish it through plansState, while
 * hasActivePlanState tracks whether driverState holds an activation. togglePlan only sends socket
 * requests; the screen changes later, when the matching bus event arrives. Switching plans takes
 * two steps: togglePlan stores selectedPlanId and deactivates the current plan, and the
 * deactivated handler then requests activation of that id.
 */
package app.pritarex

import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.ui.util.PriceFormatter
import app.presenter.BasePresenter
import com.squareup.otto.Subscribe
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.Period
import app.plan.DriverPlanItem
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexActivate
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexDeactivate
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexList
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter

class PritaRexPresenter(
    val driverState: DriverState,
    val costFormatter: RemoteConfig,
    val hiveBus: HiveBus
) : BasePresenter(), RibInteractor {

    var planChangeRequested = false

    /**
     * Plan to activate once the current one is deactivated; the deactivated handler reads it.
     */
    @JvmField
    var selectedPlanId: String? = null
    /**
     * Orders by cost, highest first: costs 100 and 300 sort as 300, 100.
     */
    val planComparator = Comparator<DriverPlanItem> { o1, o2 -> o2.cost.compareTo(o1.cost) }
    @JvmField
    val plansState = MutableStateFlow<List<DriverPlanItem>>(emptyList())
    val hasActivePlanState = MutableStateFlow(driverState.activationInfo != null)
    val eventFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    @Subscribe
    fun onBusShiftEnded(event: BusShiftEnded) {
        presenterScope.launch {
            closeScreen()
        }
    }

    override fun onDestroy() {
        hiveBus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusBusPritaRexDeactivated(event: BusPritaRexDeactivated?) {
        presenterScope.launch {
            hasActivePlanState.value = false
            driverState.activationInfo = null

            // Keeps the plan the user switched to, so the activated event can move it to the top
            // once it is activated.
            val newList = plansState.value.toMutableList()
            if (newList.size > 1) {
                Collections.sort(newList, planComparator)
            }

            // The item still flagged active moves to the head with its flag cleared, so no plan
            // shows as active until the activated event arrives.
            val interfaceItem = newList.firstOrNull { it.isActive }
            interfaceItem?.let {
                newList.remove(interfaceItem)
                newList.add(0, interfaceItem.copy(isActive = false))
            }

            plansState.value = newList
            // Finishes a switch started in togglePlan; with no selected plan, nothing is
            // activated.
            selectedPlanId?.let { WSPritaRexActivate.request(it) }
        }
    }

    @Subscribe
    fun onBusPritaRexActivated(event: BusPritaRexActivated) {
        presenterScope.launch {
            val activationInfo = driverState.activationInfo
            // hasChanges is true when nothing was active or the event names a different plan; if
            // the same plan is already active, the screen closes instead.
            var hasChanges = activationInfo == null
            if (activationInfo == null || activationInfo.driverPlanId != event.activationInfo.driverPlanId) {
                // The previous activation is announced as deactivated before driverState takes the
                // new one.
                activationInfo?.let { hiveBus.post(BusPritaRexDeactivated(it.activationId)) }
                driverState.activationInfo = event.activationInfo
                hasChanges = true
            }

            if (hasChanges) {

                val newList = plansState.value.toMutableList()
                // Moves the newly active plan to the head and sorts the rest by cost: costs [100
                // active, 200, 300] become [100, 300, 200]; if the plan is not in the list, the
                // order stays unchanged.
                val index = newList.indexOfFirst { el -> el.id == driverState.activationInfo?.driverPlanId }
                if (index != -1) {
                    val activeOrder = newList.removeAt(index)
                    if (newList.size > 1) {
                        Collections.sort(newList, planComparator)
                    }
                    newList.add(0, activeOrder)
                }

                hasActivePlanState.value = true
                plansState.value = newList

            } else {
                closeScreen()
            }
        }
    }

    @Subscribe
    fun onBusUpdatePritaRexList(event: BusPritaRexList) {
        presenterScope.launch {
            val interfacePlans = driverState.activationInfo
            // hours takes only the hours field of the parsed ISO period, so days or minutes in it
            // are not counted, and a missing order limit becomes -1.
            val newList = event.result.map {
                DriverPlanItem(
                    id = it.id,
                    title = it.name,
                    description = it.description,
                    price = PriceFormatter.formatPrice("\u20bd", it.cost),
                    hours = it.timeBoundary?.let { Period.parse(it).hours } ?: 0,
                    orders = it.orderCountBoundary?.toInt() ?: -1,
                    isActive = interfacePlans != null && interfacePlans.driverPlanId == it.id
                )
            }.toMutableList()
            if (newList.size > 1) {
                Collections.sort(newList, planComparator)
            }

            if (interfacePlans != null) {
                val index = newList.indexOfFirst { el -> el.id == interfacePlans.driverPlanId }
                if (index != -1) {
                    val activeOrder = newList.removeAt(index)
                    if (newList.size > 1) {
                        Collections.sort(newList, planComparator)
                    }
                    newList.add(0, activeOrder)
                }

                // When the active plan is absent from the server list and isEnabledAddList allows
                // it, an item is built at the head from the activation's own fields, with "-", "0"
                // and -1 as fallbacks and an unformatted price.
                if (index == -1 && interfacePlans.isEnabledAddList()) {
                    val filterId = interfacePlans.driverPlanId
                    newList.add(
                        0,
                        DriverPlanItem(
                            id = filterId,
                            title = interfacePlans.driverPlanName ?: "-",
                            description = interfacePlans.driverPlanDescription ?: "-",
                            price = interfacePlans.driverPlanCost?.toString() ?: "0",
                            orders = interfacePlans.driverPlanOrderCountBoundary ?: -1,
                            isActive = driverState.activationInfo?.driverPlanId == filterId,
                            hours = interfacePlans.driverPlanTimeBoundary?.let { Period.parse(it).hours }
                                ?: 0
                        )
                    )
                }
            }
            plansState.value = newList
        }
    }

    /**
     * Ending the shift is requested only when no plan is active; the router is removed in both
     * cases.
     */
    fun closeScreen() {
        if (driverState.activationInfo == null) {
            WSShiftEnd.request()
        }
        Navigation.removeRouter(router as PritaRexRouter, true)
    }

    /**
     * There are three cases. A null planId with an active plan deactivates that plan. With no
     * active plan, an activation for planId is sent. Otherwise planId is saved and the current
     * activation is deactivated, and the deactivated handler activates the saved plan.
     */
    fun togglePlan(planId: String?) {
        planChangeRequested = true
        val activationInfo = driverState.activationInfo
        val activeActivationId = activationInfo?.activationId
        if (planId == null && activationInfo != null) {
            WSPritaRexDeactivate.request(activationInfo.activationId)
        } else {
            if (activeActivationId == null) {
                WSPritaRexActivate.request(planId)
            } else {
                selectedPlanId = planId
                WSPritaRexDeactivate.request(activeActivationId)
            }
        }
    }
}
