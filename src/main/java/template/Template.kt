/*
 * Holds a named template of three settings, maximum distance, minimum cost and payment type, each
 * paired with a nullable enabled flag.
 */
package template

data class Template(
    @JvmField val name: String,
    @JvmField val maxDistanceEnabled: Boolean?,
    @JvmField val maxDistance: String,
    @JvmField val minCostEnabled: Boolean?,
    @JvmField val minCost: String,
    @JvmField val paymentTypeEnabled: Boolean?,
    @JvmField val paymentType: Byte
)
