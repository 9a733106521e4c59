/*
 * Binds one filter row. For each of origin, destination, date, time and tags, it shows either the
 * set value in the accent colour with a close icon and a visible clear container, or a placeholder
 * label in the inactive colour with an arrow and the container hidden. Tapping a select area sends
 * a select action for that filter code. Tapping a visible clear container sends a clear action
 * through FilterClickListener. Both paths use the adapter's mPlaceholder callback. The colours are
 * resolved once in init and reused on every bind.
 */
package prinono.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tickets.Filter
import app.tickets.SelectionAction
import app.ui.binding.PrinonoFilterBinding
import app.ui.util.UiUtils
import java.util.Locale
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class FilterViewHolder(private val mHost: PrinonoAdapter, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mBinding: PrinonoFilterBinding
    /**
     * Resolved once in init from color_text_primary; mColorInactive is resolved the same way from
     * color_text_disabled.
     */
    private val mColorAccent: Int
    private val mColorInactive: Int
    override fun onClick(v: View?) {
        // A null view is ignored, so no callback fires.
        if (v == null) return
        val id = v.id
        val action = SelectionAction.SELECT
        // Select codes run 0 origin, 1 destination, 2 date, 3 time and 4 tags; any other id has no
        // effect.
        when (id) {
            R.id.fl_prinono_origin_select -> mHost.mPlaceholder?.invoke(0.toByte(), action)
            R.id.fl_prinono_destination_select -> mHost.mPlaceholder?.invoke(1.toByte(), action)
            R.id.fl_prinono_date_select -> mHost.mPlaceholder?.invoke(2.toByte(), action)
            R.id.fl_prinono_time_select -> mHost.mPlaceholder?.invoke(3.toByte(), action)
            R.id.fl_prinono_tags_select -> mHost.mPlaceholder?.invoke(4.toByte(), action)
        }
    }

    /**
     * Each section sets icon colour, action image, text, text colour and visibility in both
     * branches, so a recycled holder shows nothing left over from its previous filter. The five
     * select listeners are set again on each bind.
     */
    fun bind(filter: Filter) {
        val options = mBinding
        options.flPrinonoOriginSelect.setOnClickListener(this)
        options.flPrinonoDestinationSelect.setOnClickListener(this)
        options.flPrinonoDateSelect.setOnClickListener(this)
        options.flPrinonoTimeSelect.setOnClickListener(this)
        options.flPrinonoTagsSelect.setOnClickListener(this)
        // Assigned exactly once in either origin branch; the other sections use the colour fields
        // directly.
        val filterColor: Int

        // ORIGIN
        val filterOriginContainer = options.flPrinonoOriginClear
        val tvFilterOrigin = options.tvPrinonoOrigin
        val ivFilterOriginAction = options.ivPrinonoOriginAction
        val ivFilterOriginIcon = options.tvPrinonoBadgeOrigin
        val origin = filter.origin
        if (origin != null) {
            filterColor = mColorAccent
            ivFilterOriginIcon.setTextColor(filterColor)
            ivFilterOriginAction.setImageResource(R.drawable.ic_baseline_close)
            tvFilterOrigin.text = origin
            tvFilterOrigin.setTextColor(filterColor)
            filterOriginContainer.visibility = View.VISIBLE
            // Type 0 maps to clear code 0 in FilterClickListener.
            filterOriginContainer.setOnClickListener(FilterClickListener(mHost, 0))
        } else {
            filterColor = mColorInactive
            ivFilterOriginIcon.setTextColor(filterColor)
            ivFilterOriginAction.setImageResource(R.drawable.ic_arrow_mini_right)
            tvFilterOrigin.setText(R.string.prinono_filter_origin)
            tvFilterOrigin.setTextColor(filterColor)
            // The clear container gets a listener only when the origin is set.
            filterOriginContainer.visibility = View.GONE
        }

        // DESTINATION
        val filterDestinationContainer = options.flPrinonoDestinationClear
        val tvFilterDestination = options.tvPrinonoDestination
        val ivFilterDestinationAction = options.ivPrinonoDestinationAction
        val ivFilterDestinationIcon = options.tvPrinonoBadgeDestination
        val destination = filter.destination
        if (destination != null) {
            ivFilterDestinationIcon.setTextColor(mColorAccent)
            ivFilterDestinationAction.setImageResource(R.drawable.ic_baseline_close)
            tvFilterDestination.text = destination
            tvFilterDestination.setTextColor(mColorAccent)
            filterDestinationContainer.visibility = View.VISIBLE
            // Type 4 reaches FilterClickListener's else branch and becomes clear code 1, which
            // matches the destination select code.
            filterDestinationContainer.setOnClickListener(FilterClickListener(mHost, 4))
        } else {
            ivFilterDestinationIcon.setTextColor(mColorInactive)
            ivFilterDestinationAction.setImageResource(R.drawable.ic_arrow_mini_right)
            tvFilterDestination.setText(R.string.prinono_filter_destination)
            tvFilterDestination.setTextColor(mColorInactive)
            filterDestinationContainer.visibility = View.GONE
        }

        // DATE
        val filterDateContainer = options.flPrinonoDateClear
        val tvFilterDate = options.tvPrinonoDate
        val ivFilterDateAction = options.ivPrinonoDateAction
        val ivFilterDateIcon = options.ivPrinonoBadgeDate
        val date = filter.date
        if (date != null) {
            ivFilterDateIcon.setColorFilter(mColorAccent)
            ivFilterDateAction.setImageResource(R.drawable.ic_baseline_close)
            tvFilterDate.text = date
            tvFilterDate.setTextColor(mColorAccent)
            filterDateContainer.visibility = View.VISIBLE
            // Type 2 maps straight to clear code 2.
            filterDateContainer.setOnClickListener(FilterClickListener(mHost, 2))
        } else {
            ivFilterDateIcon.setColorFilter(mColorInactive)
            ivFilterDateAction.setImageResource(R.drawable.ic_arrow_mini_right)
            tvFilterDate.setText(R.string.prinono_filter_date)
            tvFilterDate.setTextColor(mColorInactive)
            filterDateContainer.visibility = View.GONE
        }

        // TIME
        val filterTimeContainer = options.flPrinonoTimeClear
        val tvFilterTime = options.tvPrinonoTime
        val ivFilterTimeAction = options.ivPrinonoTimeAction
        val ivFilterTimeIcon = options.ivPrinonoBadgeTime
        val time = filter.time
        if (time != null) {
            ivFilterTimeIcon.setColorFilter(mColorAccent)
            ivFilterTimeAction.setImageResource(R.drawable.ic_baseline_close)
            tvFilterTime.text = time
            tvFilterTime.setTextColor(mColorAccent)
            filterTimeContainer.visibility = View.VISIBLE
            // Type 3 maps to clear code 3.
            filterTimeContainer.setOnClickListener(FilterClickListener(mHost, 3))
        } else {
            ivFilterTimeIcon.setColorFilter(mColorInactive)
            ivFilterTimeAction.setImageResource(R.drawable.ic_arrow_mini_right)
            tvFilterTime.setText(R.string.prinono_filter_time)
            tvFilterTime.setTextColor(mColorInactive)
            filterTimeContainer.visibility = View.GONE
        }

        // TAGS
        val filterTagsContainer = options.flPrinonoTagsClear
        val tvFilterTags = options.tvPrinonoTags
        val ivFilterTagsAction = options.ivPrinonoTagsAction
        val ivFilterTagsIcon = options.ivPrinonoBadgeTags
        val tags = filter.tags
        // A non-null tags object with none of its three flags set shows empty text, still in the
        // accent colour and with the container visible.
        if (tags != null) {
            ivFilterTagsIcon.setColorFilter(mColorAccent)
            ivFilterTagsAction.setImageResource(R.drawable.ic_baseline_close)
            // Labels come from resources, so they follow the device locale; only the case of the
            // later labels is changed below.
            val res = mBinding.rootView.resources
            val sb = StringBuilder()
            if (tags.isPassenger) {
                appendLowercaseItem(sb, res.getString(R.string.prinono_tag_passenger))
            }
            if (tags.isCargo) {
                appendLowercaseItem(sb, res.getString(R.string.prinono_tag_cargo))
            }
            if (tags.isPackage) {
                appendLowercaseItem(sb, res.getString(R.string.prinono_tag_package))
            }
            tvFilterTags.text = sb.toString()
            tvFilterTags.setTextColor(mColorAccent)
            filterTagsContainer.visibility = View.VISIBLE
            // Type 1 maps to clear code 4, the same code the tags select area sends.
            filterTagsContainer.setOnClickListener(FilterClickListener(mHost, 1))
        } else {
            ivFilterTagsIcon.setColorFilter(mColorInactive)
            ivFilterTagsAction.setImageResource(R.drawable.ic_arrow_mini_right)
            tvFilterTags.setText(R.string.prinono_tags)
            tvFilterTags.setTextColor(mColorInactive)
            filterTagsContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Joins labels with a comma and space. The first label stays as written and each later one
         * is lowercased, so labels A and B give "A, b".
         */
        private fun appendLowercaseItem(sb: StringBuilder, item: String) {
            if (!sb.isEmpty()) {
                sb.append(", ")
                // Locale.ROOT keeps the case mapping independent of the device locale, for example
                // avoiding the Turkish dotless i.
                val lowercase: String = item.lowercase(Locale.ROOT)
                sb.append(lowercase)
            } else {
                sb.append(item)
            }
        }
    }

    /**
     * Runs once per holder, so view binding and theme lookups are not repeated on each bind.
     */
    init {
        mBinding = PrinonoFilterBinding.bind(itemView)
        val context = itemView.context
        mColorAccent = UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        mColorInactive = UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
    }
}
