/*
 * Renders a ticket-creation form state onto its view binding. Each field shows either its value,
 * coloured with topOffset, or a placeholder string resource, coloured with bottomOffset. Tags and
 * comment also swap an action icon and show or hide an action view. The submit button's enabled
 * state and colour depend on whether six fields are non-null, and the loading flag swaps the
 * button for a progress bar. A null state leaves every view untouched.
 */
package app.prinono.ticket

import android.view.View
import androidx.core.content.ContextCompat
import app.tags2.TicketFormState
import app.ui.binding.PrinonoCreateTicketBinding
import app.ui.util.UiUtils
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketView

class PrinonoTicketBinder(private val context: PrinonoCreateTicketView) {

    /**
     * Both branches for a field write the same view properties, so a new state fully replaces the
     * previous render. The one exception is the hint, whose old text stays when the new hint is
     * null.
     */
    fun bind(state: TicketFormState?) {
        state ?: return
        // The cast throws ClassCastException if the view's binding is of another type.
        val binding = (context.binding as PrinonoCreateTicketBinding)
        val origin = state.origin
        // isNullOrBlank treats null, empty and whitespace-only text alike, so "  " shows the
        // R.string.prinono_filter_origin placeholder.
        if (origin.isNullOrBlank()) {
            binding.originLabel.setTextColor(context.bottomOffset)
            binding.originValue.setText(R.string.prinono_filter_origin)
            binding.originValue.setTextColor(context.bottomOffset)
        } else {
            binding.originLabel.setTextColor(context.topOffset)
            binding.originValue.text = origin
            binding.originValue.setTextColor(context.topOffset)
        }
        val destination = state.destination
        if (destination.isNullOrBlank()) {
            binding.destinationLabel.setTextColor(context.bottomOffset)
            binding.destinationValue.setText(R.string.prinono_filter_destination)
            binding.destinationValue.setTextColor(context.bottomOffset)
        } else {
            binding.destinationLabel.setTextColor(context.topOffset)
            binding.destinationValue.text = destination
            binding.destinationValue.setTextColor(context.topOffset)
        }
        // Date, time, cost and car tint an icon, where origin and destination colour a label.
        val date = state.date
        if (date.isNullOrBlank()) {
            binding.dateIcon.setColorFilter(context.bottomOffset)
            binding.dateValue.setText(R.string.prinono_filter_date)
            binding.dateValue.setTextColor(context.bottomOffset)
        } else {
            binding.dateIcon.setColorFilter(context.topOffset)
            binding.dateValue.text = date
            binding.dateValue.setTextColor(context.topOffset)
        }
        val time = state.time
        if (time.isNullOrBlank()) {
            binding.timeIcon.setColorFilter(context.bottomOffset)
            binding.timeValue.setText(R.string.prinono_filter_time)
            binding.timeValue.setTextColor(context.bottomOffset)
        } else {
            binding.timeIcon.setColorFilter(context.topOffset)
            binding.timeValue.text = time
            binding.timeValue.setTextColor(context.topOffset)
        }
        val cost = state.cost
        if (cost.isNullOrBlank()) {
            binding.costIcon.setColorFilter(context.bottomOffset)
            binding.costValue.setText(R.string.prinono_create_ticket_cost)
            binding.costValue.setTextColor(context.bottomOffset)
        } else {
            binding.costIcon.setColorFilter(context.topOffset)
            binding.costValue.text = cost
            binding.costValue.setTextColor(context.topOffset)
        }
        val car = state.car
        if (car.isNullOrBlank()) {
            binding.carIcon.setColorFilter(context.bottomOffset)
            binding.carValue.setText(R.string.prinono_create_ticket_car)
            binding.carValue.setTextColor(context.bottomOffset)
        } else {
            binding.carIcon.setColorFilter(context.topOffset)
            binding.carValue.text = car
            binding.carValue.setTextColor(context.topOffset)
        }
        // Any non-null tags object counts as filled, so the tint, close icon and visible action
        // apply even when no flag is true, and the text is then empty. Flags are passed in the
        // fixed order passenger, cargo, package; with passenger and package set, two items go to
        // appendLowercaseItem on the same builder.
        state.tags?.let { tags ->
            val text = StringBuilder()
            if (tags.isPassenger) {
                PrinonoCreateTicketView.appendLowercaseItem(text, context.resources.getString(R.string.prinono_tag_passenger))
            }
            if (tags.isCargo) {
                PrinonoCreateTicketView.appendLowercaseItem(text, context.resources.getString(R.string.prinono_tag_cargo))
            }
            if (tags.isPackage) {
                PrinonoCreateTicketView.appendLowercaseItem(text, context.resources.getString(R.string.prinono_tag_package))
            }
            binding.tagsIcon.setColorFilter(context.topOffset)
            binding.tagsAction.setImageResource(R.drawable.ic_baseline_close)
            binding.vPrinonoCreateTicketTagsAction.visibility = View.VISIBLE
            binding.tagsValue.text = text.toString()
            binding.tagsValue.setTextColor(context.topOffset)
        } ?: run {
            binding.tagsIcon.setColorFilter(context.bottomOffset)
            binding.tagsAction.setImageResource(R.drawable.ic_arrow_mini_right)
            binding.vPrinonoCreateTicketTagsAction.visibility = View.GONE
            binding.tagsValue.setText(R.string.prinono_tags)
            binding.tagsValue.setTextColor(context.bottomOffset)
        }
        val comment = state.comment
        // This follows the tags pattern: a blank comment gets the arrow icon and a hidden action,
        // and a filled one gets the close icon and a visible action.
        if (comment.isNullOrBlank()) {
            binding.commentIcon.setColorFilter(context.bottomOffset)
            binding.commentAction.setImageResource(R.drawable.ic_arrow_mini_right)
            binding.vPrinonoCreateTicketCommentAction.visibility = View.GONE
            binding.commentValue.setText(R.string.prinono_create_ticket_comment)
            binding.commentValue.setTextColor(context.bottomOffset)
        } else {
            binding.commentIcon.setColorFilter(context.topOffset)
            binding.commentAction.setImageResource(R.drawable.ic_baseline_close)
            binding.vPrinonoCreateTicketCommentAction.visibility = View.VISIBLE
            binding.commentValue.text = comment
            binding.commentValue.setTextColor(context.topOffset)
        }
        // A null hint keeps whatever text the view already had.
        state.hint?.let { hint -> binding.hintText.text = hint }
        // Submit is enabled once all required fields are set
        val isEnabled = origin != null
                && destination != null
                && date != null
                && time != null
                && car != null
                && cost != null
        // The enabled colour is a fixed colour resource, while the disabled colour is resolved
        // from a theme attribute, so only the disabled colour follows the current theme.
        val color = if (isEnabled) {
            ContextCompat.getColor(context.context, R.color.color_text_primary_dark_theme)
        } else {
            UiUtils.resolveThemeAttr(context.context, R.attr.color_text_disabled)
        }
        binding.llPrinonoCreateTicketButton.isEnabled = isEnabled
        // The submit label and the hint text share this colour, so the hint dims together with the
        // button.
        binding.submitLabel.setTextColor(color)
        binding.hintText.setTextColor(color)
        val isLoading = state.isLoading
        val progressBar = binding.progressBar
        val submitButton = binding.llPrinonoCreateTicketButton
        // While loading, the button is GONE and cannot be tapped, and the progress bar takes its
        // place. isEnabled has already been set above either way.
        if (isLoading) {
            submitButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            submitButton.visibility =  View.VISIBLE
            progressBar.visibility = View.GONE
        }
        // Called last, after every view property above has been set.
        context.awaitLayout()
    }

}
