/*
 * Holds a list of templates plus a global enable flag, and derives the currently selected template
 * from the list.
 */
package app.model4

data class TemplateFilter(
    @JvmField
    val templates: ArrayList<TemplateConfig>,
    @JvmField
    val isFilterEnabled: Boolean
) {
    /**
     * Recomputed on every read. It returns the first template in list order whose isSelected is
     * true, so later selected entries are ignored, and null for an empty list or no selection.
     */
    val selectedTemplate: TemplateConfig?
        get() {
            for (template in templates) {
                if (template.isSelected) return template
            }
            return null
        }

    // Java callers read both the fields and these.
    fun selectedTemplate(): TemplateConfig? = selectedTemplate
    fun isFilterEnabled(): Boolean = isFilterEnabled

    override fun toString(): String =
        "Filter(templates=$templates, isFilterEnabled=$isFilterEnabled)"
}
