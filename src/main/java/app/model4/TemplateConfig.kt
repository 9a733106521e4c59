/*
 * Immutable settings for one filter template, exposed to Java as public fields and as explicit
 * getters. It includes a selection flag and three optional limits, each paired with an enabled
 * flag: minimum cost, maximum distance and payment type.
 */
package app.model4

data class TemplateConfig(
    @JvmField
    val id: Long,
    @JvmField
    val name: String,
    @JvmField
    val isSelected: Boolean,
    @JvmField
    val isMinCostEnabled: Boolean,
    @JvmField
    val minCost: Int,
    @JvmField
    val isMaxDistanceEnabled: Boolean,
    @JvmField
    val maxDistance: Double,
    @JvmField
    val isPaymentTypeEnabled: Boolean,
    @JvmField
    val paymentType: String
) {
    // Java callers read both the fields and the getters.
    fun getId(): Long = id
    fun getName(): String = name
    fun isSelected(): Boolean = isSelected
    fun isMinCostEnabled(): Boolean = isMinCostEnabled
    fun getMinCost(): Int = minCost
    fun isMaxDistanceEnabled(): Boolean = isMaxDistanceEnabled
    fun getMaxDistance(): Double = maxDistance
    fun isPaymentTypeEnabled(): Boolean = isPaymentTypeEnabled
    fun getPaymentType(): String = paymentType

    /**
     * Prints "Template(" rather than the class name, with every constructor field listed.
     */
    override fun toString(): String =
        "Template(id=$id, name=$name, isSelected=$isSelected, isMinCostEnabled=$isMinCostEnabled, " +
            "minCost=$minCost, isMaxDistanceEnabled=$isMaxDistanceEnabled, maxDistance=$maxDistance, " +
            "isPaymentTypeEnabled=$isPaymentTypeEnabled, paymentType=$paymentType)"
}
