package app.model4

/**
 * Holds the template list with a global on/off switch. Several templates may be flagged selected.
 */
data class TemplateFilter(
    val templates: ArrayList<TemplateConfig>,
    val isFilterEnabled: Boolean
) {
    /**
     * Returns the first template flagged selected in list order, or null when none is or the list
     * is empty.
     */
    val selectedTemplate: TemplateConfig?
        get() {
            for (template in templates) {
                if (template.isSelected) return template
            }
            return null
        }

    override fun toString(): String =
        "Filter(templates=$templates, isFilterEnabled=$isFilterEnabled)"
}
