/*
 * Holds a row view holder for a tariff list adapter and the binding class that fills its view
 * fields. When TariffViewHolder is built, ButterKnife.bind finds the binding class by the holder's
 * class name plus "_ViewBinding". That name matches the nested TariffViewHolder_ViewBinding, so
 * that class looks up the five views by id and stores them in the holder's fields. The holder then
 * requires that four of these text views were found and applies font scaling to them. unbind
 * reverses the lookup by nulling every field, and it refuses a second call.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import app.pritarex.PritaRexListAdapter
import app.ui.util.UiUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import butterknife.internal.Utils
import org.jetbrains.annotations.Nullable
import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * Only a namespace for the two nested classes; it has no members of its own.
 */
class PritaRexAdapter {

    class TariffViewHolder(
        val owner: PritaRexListAdapter,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * These view fields are nullable and null until bind runs, because the binding uses
         * optional lookups.
         */
        @BindView(R.id.tv_item_tariff_tariff_title)
        @Nullable
        @JvmField
        var name: TextView? = null

        @BindView(R.id.tv_item_tariff_tariff_cost)
        @Nullable
        @JvmField
        var cost: TextView? = null

        @BindView(R.id.tv_item_tariff_tariff_description)
        @Nullable
        @JvmField
        var descriptionInfo: TextView? = null

        @BindView(R.id.tv_item_tariff_tariff_comment)
        @Nullable
        @JvmField
        var description:TextView? = null

        @BindView(R.id.v_item_tariff_current_tariff_marker)
        @Nullable
        @JvmField
        var currentTariffMarker: View? = null

        /**
         * These initializers come before the init block, and Kotlin runs them in textual order, so
         * the colors are resolved once per holder from the row's theme before binding.
         */
        val context = itemView.context
        val successColor = UiUtils.resolveThemeAttr(itemView.context, R.attr.color_success)
        val primaryTextColor = UiUtils.resolveThemeAttr(itemView.context, R.attr.color_text_primary)

        init {
            // After binding, the four text views are forced non-null, so a row layout that lacks
            // any of them fails with a NullPointerException when the holder is created.
            // currentTariffMarker is not checked and may be absent.
            ButterKnife.bind(this, itemView)
            UiUtils.applyFontScale(name!!, cost!!, descriptionInfo!!, description!!)
        }
    }

    class TariffViewHolder_ViewBinding @UiThread constructor(
        target: TariffViewHolder,
        source: View,
    ) : Unbinder {
        /**
         * Nullable so that unbind can tell whether the bindings were already cleared.
         */
        var target: TariffViewHolder? = target

        init {
            // An optional lookup returns null when the id is not in the row layout, instead of
            // throwing.
            target.name = Utils.findOptionalViewAsType(source,
                R.id.tv_item_tariff_tariff_title, "field 'name'", TextView::class.java)
            target.cost = Utils.findOptionalViewAsType(source,
                R.id.tv_item_tariff_tariff_cost, "field 'cost'", TextView::class.java)
            target.descriptionInfo = Utils.findOptionalViewAsType(source,
                R.id.tv_item_tariff_tariff_description, "field 'descriptionInfo'", TextView::class.java)
            target.description = Utils.findOptionalViewAsType(source,
                R.id.tv_item_tariff_tariff_comment, "field 'description'", TextView::class.java)
            // The marker is looked up with a plain findViewById, since its field takes any View
            // and needs no type check.
            target.currentTariffMarker = source.findViewById(R.id.v_item_tariff_current_tariff_marker)
        }

        override fun unbind() {
            // A second unbind throws, because the first one set target to null.
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null

            // Clearing every field stops the holder from keeping references to the row's views.
            target.name = null
            target.cost = null
            target.descriptionInfo = null
            target.description = null
            target.currentTariffMarker = null
        }
    }
}
