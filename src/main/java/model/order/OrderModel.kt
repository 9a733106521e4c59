/*
 * Immutable order record exposed to Java as plain fields, with value equality over all eleven
 * constructor fields. equals and hashCode read the same fields, so equal orders always hash
 * equally. toString also prints a fixed isShowCostModifierValue entry that has no backing field.
 */
package model.order


class OrderModel(
    @JvmField val time: String?,
    @JvmField val distanceToDispatch: String?,
    @JvmField val routeDistance: String?,
    @JvmField val paymentMethod: Int,
    @JvmField val addressesList: ArrayList<*>,
    @JvmField val isSubsidised: Boolean,
    @JvmField val clientCost: String?,
    @JvmField val costByBonuses: String?,
    @JvmField val costModifier: String?,
    @JvmField val tariffShortTitle: String?,
    @JvmField val driverCost: String?,
) {
    /**
     * Nullable strings compare with ==, so two null values count as equal. addressesList is
     * compared through the list's own equals, which checks its elements in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderModel) return false

        return time == other.time &&
                distanceToDispatch == other.distanceToDispatch &&
                routeDistance == other.routeDistance &&
                paymentMethod == other.paymentMethod &&
                addressesList == other.addressesList &&
                isSubsidised == other.isSubsidised &&
                clientCost == other.clientCost &&
                costByBonuses == other.costByBonuses &&
                costModifier == other.costModifier &&
                tariffShortTitle == other.tariffShortTitle &&
                driverCost == other.driverCost
    }

    override fun hashCode(): Int {
        // Calling hashCode on a nullable String uses Kotlin's Any?.hashCode(), which gives 0 for
        // null instead of throwing.
        var result = time.hashCode()
        result = 31 * result + distanceToDispatch.hashCode()
        result = 31 * result + routeDistance.hashCode()
        // 0 stands for an absent payment method
        result = 31 * result + if (paymentMethod == 0) 0 else paymentMethod.hashCode()
        result = 31 * result + addressesList.hashCode()
        result = 31 * result + isSubsidised.hashCode()
        result = 31 * result + clientCost.hashCode()
        result = 31 * result + costByBonuses.hashCode()
        result = 31 * result + costModifier.hashCode()
        // This constant term is the same for every instance, so it shifts all hashes alike and
        // never changes which orders collide.
        result = 31 * result + true.hashCode()
        result = 31 * result + tariffShortTitle.hashCode()
        result = 31 * result + driverCost.hashCode()
        return result
    }

    /**
     * Payment codes 1, 2 and 3 print as CASH, CARD and CONTRACTOR. Any other value, including 0,
     * prints the text null. For example, paymentMethod 2 gives paymentMethod=CARD.
     */
    override fun toString(): String {
        return "OrderModel(" +
                "time=$time, " +
                "distanceToDispatch=$distanceToDispatch, " +
                "routeDistance=$routeDistance, " +
                "paymentMethod=${
                    when (paymentMethod) {
                        1 -> "CASH"
                        2 -> "CARD"
                        3 -> "CONTRACTOR"
                        else -> "null"
                    }
                }, " +
                "addressesList=$addressesList, " +
                "isSubsidised=$isSubsidised, " +
                "clientCost=$clientCost, " +
                "costByBonuses=$costByBonuses, " +
                "costModifier=$costModifier, " +
                "isShowCostModifierValue=true, " +
                "tariffShortTitle=$tariffShortTitle, " +
                "driverCost=$driverCost)"
    }
}
