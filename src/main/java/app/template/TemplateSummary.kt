/*
 * A template list row whose distance and cost are preformatted text and may be null; only id is
 * exposed as a Java field.
 */
package app.template

data class TemplateSummary(
    @JvmField val id: Long,
    val name: String,
    val distance: String?,
    val cost: String?,
    val paymentType: Byte?,
    val isSelected: Boolean
) : TemplateListItem() {
    override fun toString(): String =
        "Template(id=$id, name=$name, distance=$distance, cost=$cost, paymentType=$paymentType, " +
            "isSelected=$isSelected)"
}
