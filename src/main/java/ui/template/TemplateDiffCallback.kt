/*
 * Gives DiffUtil full-object equality for both identity and contents, so a template whose content
 * changes is diffed as one removal plus one insertion rather than an in-place change.
 */
package ui.template

import androidx.recyclerview.widget.DiffUtil
import app.template.TemplateListItem

internal class TemplateDiffCallback : DiffUtil.ItemCallback<TemplateListItem>() {

    override fun areContentsTheSame(oldItem: TemplateListItem, newItem: TemplateListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: TemplateListItem, newItem: TemplateListItem): Boolean {
        return oldItem == newItem
    }
}
