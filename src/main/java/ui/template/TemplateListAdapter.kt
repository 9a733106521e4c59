/*
 * Lists saved filter templates plus a row for creating a new one. Items arrive through ListAdapter
 * submissions and are diffed with TemplateDiffCallback. Each summary row gets click handlers on
 * three areas and a one-line description built from its optional distance, cost and payment type.
 */
package ui.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterItemAction
import app.template.NewTemplateItem
import app.template.TemplateListItem
import app.template.TemplateSummary
import ru.aldera.hivetaxidriverapp.beemsk.R
import transactions.payments.ActivityTask

/**
 * Shows TemplateSummary rows and a NewTemplateItem row; every row listener is handed the summary
 * it was bound with, and the new-template row calls colorProvider (the new-template opener).
 */
internal class TemplateListAdapter(
    @JvmField
    val itemClickListener: FilterItemAction,
    @JvmField
    val editListener: FilterItemAction,
    @JvmField
    val deleteListener: FilterItemAction,
    val colorProvider: ActivityTask
) : ListAdapter<TemplateListItem, RecyclerView.ViewHolder>(TemplateDiffCallback()) {

    /**
     * Any item that is not a TemplateSummary is given the new-template type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TemplateSummary -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_NEW_ITEM
        }
    }

    /**
     * Listeners are reattached on every bind so the lambdas capture the item now in this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (item) {
            is TemplateSummary -> {
                val viewHolder = holder as TemplateViewHolder
                val binding = viewHolder.binding
                viewHolder.binding.rbItemTemplate.isChecked = item.isSelected
                // The edit area calls itemClickListener, the delete area calls editListener, and
                // the template area calls deleteListener.
                binding.vItemEditClickArea.setOnClickListener { itemClickListener.onItemClick(item) }
                binding.vItemDeleteClickArea.setOnClickListener { editListener.onItemClick(item) }
                binding.vItemTemplateClickArea.setOnClickListener { deleteListener.onItemClick(item) }

                val name = item.name
                // isBlank makes whitespace-only names show the no-name text as well as empty ones.
                val isNameEmpty = name.isBlank()
                binding.tvItemTemplateName.text = if (isNameEmpty) {
                    binding.tvItemTemplateName.resources.getString(R.string.view_filters_editor_no_name)
                } else {
                    name
                }

                val context = viewHolder.itemView.context
                val builder = StringBuilder()

                // The parts are joined with " / ". For example, distance "5", cost "300" and
                // paymentType 0 give "5 <km> / 300 / <cash short>", where <km> and <cash short>
                // are the matching string resources.
                val distance = item.distance
                if (!distance.isNullOrBlank()) {
                    builder.append("$distance ${context.getString(R.string.km)}")
                }

                val cost = item.cost
                if (!cost.isNullOrBlank()) {
                    if (distance != null) {
                        builder.append(" / ")
                    }
                    builder.append(cost)
                }

                val paymentType = item.paymentType
                if (paymentType != null) {
                    if (distance != null || cost != null) {
                        builder.append(" / ")
                    }
                    // Only byte 0 shows the cash label; every other value shows cashless.
                    val tag = if (paymentType == 0.toByte()) {
                        R.string.view_filters_cash_short
                    } else {
                        R.string.view_filters_cashless_short
                    }
                    builder.append(context.getString(tag))
                }

                // When nothing was appended, the not-available text is shown instead of an empty
                // line.
                val description = if (builder.isNotBlank()) {
                    builder.toString()
                } else {
                    context.getString(R.string.view_filters_not_available)
                }
                binding.tvItemTemplateDescription.text = description
            }
            is NewTemplateItem -> {
                val viewHolder = holder as NewTemplateViewHolder
                // Opens the editor on an empty template rather than an existing one.
                viewHolder.binding.root.setOnClickListener { viewHolder.presenter.colorProvider.invoke() }
            }
        }
    }

    /**
     * VIEW_TYPE_ITEM inflates item_template, and any other type inflates item_new_template. Both
     * holders receive this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_template, parent, false)
                TemplateViewHolder(this, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_new_template, parent, false)
                NewTemplateViewHolder(this, view)
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_NEW_ITEM = 1
    }
}
