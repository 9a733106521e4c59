/*
 * Each class is a plain view state with a secondary constructor that converts its ride.model
 * counterpart. These constructors turn nullable fields into visibility flags and pass the texts
 * through unchanged.
 */
package ru.aldera.hivetaxidriverapp.ribs.home.models

import ride.model.PlanStatus
import ru.aldera.hivetaxidriverapp.beemsk.R

// What Home's view renders, made by HomeInteractor from its state flows (CarInfo2, DriverPlan,
// OrdersCount, StandInfo and the return trip status of ride.model, with the driver's info).

/** The drawer's car lines and the driver's transfer phone ("" when none is set). */
data class CarInfo(val carModel: String?, val carNumber: String?, val phoneForTransfer: String)

/**
 * The tariff button's two plan badges: only a plan with a name is shown; the first badge holds
 * the orders left, the second the plan's end date, each shown when present.
 */
data class DriverPlan(
    val isValid: Boolean,
    val visibleSeven: Boolean,
    val visibleFifteen: Boolean,
    val formattedProgressSeven: String?,
    val formattedProgressFifteen: String?
) {
    /**
     * isValid depends only on the name. Each badge's flag and text come from the same field, so
     * through this constructor a visible badge always has a non-null text.
     */
    constructor(plan: ride.model.DriverPlan) : this(
        plan.driverPlanName != null,
        plan.ordersLeft != null,
        plan.endDate != null,
        plan.ordersLeft,
        plan.endDate
    )
}

/**
 * The orders button: the left count is the orders on air, the right one the driver's own orders,
 * null while there are none.
 */
data class OrdersCount(val leftTextCount: String?, val rightTextCount: String?) {
    /**
     * Only the exact string "0" becomes null: "0" hides the right count and "3" shows it.
     * currentOrders passes through as is.
     */
    constructor(counts: ride.model.OrdersCount) : this(
        counts.currentOrders,
        counts.myOrdersCount.takeIf { it != "0" }
    )
}

/** The stand button: lit while the driver stands in a queue; the place and the queue's length. */
data class StandInfo(val enabled: Boolean, val number: String?, val queue: String?) {
    /**
     * enabled follows standName alone; queueCurrent and queueTotal are kept even when null.
     */
    constructor(stand: ride.model.StandInfo) : this(stand.standName != null, stand.queueCurrent, stand.queueTotal)
}

/** The return trip button: its status, and the return address while one is set (ACTIVE). */
data class ReturnTripState(val status: PlanStatus, val formattedText: String? = null) {
    /**
     * Every status other than ACTIVE, ENABLED included, gets the offer text; ACTIVE gets the reset
     * text.
     */
    val actionRes: Int get() = if (status == PlanStatus.ACTIVE) R.string.return_trip_reset else R.string.dialog_auto_offer_return_trip

    companion object {
        /** Offered, with no return address set yet. */
        @JvmField
        val ENABLED = ReturnTripState(PlanStatus.ENABLED)
    }
}
