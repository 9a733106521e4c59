package app.model4

data class TemplateConfig(
    val id: Long,
    val name: String,
    val isSelected: Boolean,
    val isMinCostEnabled: Boolean,
    val minCost: Int,
    val isMaxDistanceEnabled: Boolean,
    val maxDistance: Double,
    val isPaymentTypeEnabled: Boolean,
    val paymentType: String
) {
    /**
     * The override renders a "Template(...)" prefix instead of the class name, and keeps every
     * field, so log output lists the whole configuration.
     */
    override fun toString(): String =
        "Template(id=$id, name=$name, isSelected=$isSelected, isMinCostEnabled=$isMinCostEnabled, " +
            "minCost=$minCost, isMaxDistanceEnabled=$isMaxDistanceEnabled, maxDistance=$maxDistance, " +
            "isPaymentTypeEnabled=$isPaymentTypeEnabled, paymentType=$paymentType)"
}
