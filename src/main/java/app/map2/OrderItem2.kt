/*
 * Holds one order's display data: distances, times, start and end addresses, payment, cost and
 * tariff texts, and a new-order mark. Equality and hashing cover all twenty-one fields in the same
 * order, so two items for the same order still differ if any shown value changes. Because
 * isNewOrder takes part in equality, an item and its copy with the mark cleared are not equal.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/**
 * Plain class with hand-written equals, hashCode and toString instead of a data class, so there is
 * no componentN; copy changes only the new-order mark (OrderRelocator clears it).
 */
class OrderItem2(
    val orderId: Long,
    val distanceToPickup: String?,
    val distanceToOrder: Float,
    val routeDistance: String?,
    val time: String?,
    val panicDt: DateTime?,
    val orderTime: DateTime?,
    val timeIndicate: DateTime?,
    val paymentMethod: Int,
    val startAddressLocation: LatLng?,
    val startAddressName: String?,
    val isStartAddressPickupPoint: Boolean,
    val endAddressName: String?,
    val isSubsidised: Boolean,
    val costModifier: String?,
    val isShowCostModifierValue: Boolean,
    val clientCost: String?,
    val driverCost: String?,
    val tariffName: String?,
    val isBonusesApplied: Boolean,
    val isNewOrder: Boolean
) {
    /**
     * Every field but isNewOrder is passed through unchanged. Calling copy() with no argument
     * builds a new item that is equal to this one but is not the same object.
     */
    fun copy(isNewOrder: Boolean = this.isNewOrder) = OrderItem2(
        orderId, distanceToPickup, distanceToOrder, routeDistance, time, panicDt, orderTime, timeIndicate,
        paymentMethod, startAddressLocation, startAddressName, isStartAddressPickupPoint, endAddressName,
        isSubsidised, costModifier, isShowCostModifierValue, clientCost, driverCost, tariffName,
        isBonusesApplied, isNewOrder
    )

    /**
     * Prints every field under its own name, except that orderId is printed as id and the class as
     * OrderItem.
     */
    override fun toString() = "OrderItem(id=$orderId, " +
            "distanceToPickup=$distanceToPickup, " +
            "distanceToOrder=$distanceToOrder, " +
            "routeDistance=$routeDistance, " +
            "time=$time, " +
            "panicDt=$panicDt, " +
            "orderTime=$orderTime, " +
            "timeIndicate=$timeIndicate, " +
            "paymentMethod=$paymentMethod, " +
            "startAddressLocation=$startAddressLocation, " +
            "startAddressName=$startAddressName, " +
            "isStartAddressPickupPoint=$isStartAddressPickupPoint, " +
            "endAddressName=$endAddressName, " +
            "isSubsidised=$isSubsidised, " +
            "costModifier=$costModifier, " +
            "isShowCostModifierValue=$isShowCostModifierValue, " +
            "clientCost=$clientCost, " +
            "driverCost=$driverCost, " +
            "tariffName=$tariffName, " +
            "isBonusesApplied=$isBonusesApplied, " +
            "isNewOrder=$isNewOrder)"

    /**
     * Fields are compared in declaration order and the first mismatch returns false. For example,
     * two items with the same orderId that differ only in isNewOrder reach the last check and are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference: it is equal to itself without checking any field.
        if (this === other) return true
        // Null and objects of any other type are never equal to an item.
        if (other !is OrderItem2) return false

        if (orderId != other.orderId) return false
        if (distanceToPickup != other.distanceToPickup) return false
        // The float is compared with compareTo rather than == so that equality agrees with the
        // float's hashCode used in the hash.
        if (distanceToOrder.compareTo(other.distanceToOrder) != 0) return false
        if (routeDistance != other.routeDistance) return false
        if (time != other.time) return false
        if (panicDt != other.panicDt) return false
        if (orderTime != other.orderTime) return false
        if (timeIndicate != other.timeIndicate) return false
        if (paymentMethod != other.paymentMethod) return false
        if (startAddressLocation != other.startAddressLocation) return false
        if (startAddressName != other.startAddressName) return false
        if (isStartAddressPickupPoint != other.isStartAddressPickupPoint) return false
        if (endAddressName != other.endAddressName) return false
        if (isSubsidised != other.isSubsidised) return false
        if (costModifier != other.costModifier) return false
        if (isShowCostModifierValue != other.isShowCostModifierValue) return false
        if (clientCost != other.clientCost) return false
        if (driverCost != other.driverCost) return false
        if (tariffName != other.tariffName) return false
        if (isBonusesApplied != other.isBonusesApplied) return false
        if (isNewOrder != other.isNewOrder) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain over the same fields that equals checks, so equal items
     * always hash alike. Each null field adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + (distanceToPickup?.hashCode() ?: 0)
        result = 31 * result + distanceToOrder.hashCode()
        result = 31 * result + (routeDistance?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (panicDt?.hashCode() ?: 0)
        result = 31 * result + (orderTime?.hashCode() ?: 0)
        result = 31 * result + (timeIndicate?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (startAddressLocation?.hashCode() ?: 0)
        result = 31 * result + (startAddressName?.hashCode() ?: 0)
        result = 31 * result + isStartAddressPickupPoint.hashCode()
        result = 31 * result + (endAddressName?.hashCode() ?: 0)
        result = 31 * result + isSubsidised.hashCode()
        result = 31 * result + (costModifier?.hashCode() ?: 0)
        result = 31 * result + isShowCostModifierValue.hashCode()
        result = 31 * result + (clientCost?.hashCode() ?: 0)
        result = 31 * result + (driverCost?.hashCode() ?: 0)
        result = 31 * result + (tariffName?.hashCode() ?: 0)
        result = 31 * result + isBonusesApplied.hashCode()
        result = 31 * result + isNewOrder.hashCode()
        return result
    }

}

/** The name the orders screen gives an order row when it puts the order on the map. */
typealias OrderListItem = OrderItem2
