package app.plan

class DriverPlanItem(
    val id: String,
    val title: String,
    val comment: String,
    val cost: String,
    var isCurrent: Boolean,
    val hours: Int,
    val orderCountBoundary: Int,
) {
    /**
     * The form the plans screen builds items in: description is the comment, price the cost text,
     * orders the order count boundary and isActive the current-plan flag.
     */
    constructor(
        id: String,
        title: String,
        description: String,
        price: String,
        hours: Int,
        orders: Int,
        isActive: Boolean
    ) : this(id, title, description, price, isActive, hours, orders)

    val description: String get() = comment
    val price: String get() = cost
    val orders: Int get() = orderCountBoundary
    var isActive: Boolean
        get() = isCurrent
        set(value) { isCurrent = value }

    fun copy(isActive: Boolean = isCurrent) =
        DriverPlanItem(id, title, comment, cost, isActive, hours, orderCountBoundary)

    /**
     * An item equals only itself, so equality-based lookups and removals match the same instance.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun toString(): String =
        "DriverPlanModel(id=$id, title=$title, comment=$comment, cost=$cost, " +
            "isCurrent=$isCurrent, hours=$hours, orderCountBoundary=$orderCountBoundary)"
}
