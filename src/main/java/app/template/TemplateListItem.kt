package app.template

/**
 * A row of the filter templates list: a saved template (TemplateSummary) or the "new template"
 * row (NewTemplateItem), which always comes last.
 */
sealed class TemplateListItem

/** The "new template" row; a click on it opens the editor with an empty template. */
object NewTemplateItem : TemplateListItem()
