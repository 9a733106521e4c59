package template

/**
 * Distance and cost are kept as strings; the enabled flags are nullable, so null is a third state
 * besides true and false.
 */
data class Template(
    val name: String,
    val maxDistanceEnabled: Boolean?,
    val maxDistance: String,
    val minCostEnabled: Boolean?,
    val minCost: String,
    val paymentTypeEnabled: Boolean?,
    val paymentType: Byte
)
