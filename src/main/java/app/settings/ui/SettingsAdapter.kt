/*
 * Shows a list of SettingState values as a settings RecyclerView with three row kinds: dividers,
 * section headers and setting rows. getItemViewType and onCreateViewHolder pick a layout and
 * holder from the kind of state. onBindViewHolder then maps the same state to a SettingItem or
 * HeaderItem and fills the holder. Row clicks and switch changes go to ClickHandler and
 * CheckChangeHandler, which receive this adapter and the row's model.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings2.CodeState
import app.settings2.EmptyState
import app.settings2.FlagState
import app.settings2.LanguageSelection
import app.settings2.MessageState
import app.settings2.NavigatorSelection
import app.settings2.SettingState
import app.settings2.SimpleAction
import app.settings2.StartState
import app.settings2.TextState
import app.settings2.ValueState
import app.ui.util.setGone
import java.util.LinkedList
import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * onItemClick and setChecked are public JvmFields that the handlers can reach through the adapter;
 * items is indexed by adapter position for the count, the type and every bind, so positions equal
 * list indices.
 */
class SettingsAdapter(
        @JvmField val onItemClick: (SettingItem) -> Unit,
        @JvmField val setChecked: (Boolean, SettingItem) -> Unit,
        private val items: LinkedList<SettingState>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount() = items.size

    // 0 - divider, 1 - header, 2 - setting
    override fun getItemViewType(position: Int) = when (items[position]) {
        is StartState, SimpleAction.DISMISS, SimpleAction.RETRY -> 1
        is EmptyState -> 0
        else -> 2
    }

    /**
     * Binding must agree with getItemViewType: StartState, DISMISS and RETRY give type 1 and
     * become HeaderItems, EmptyState gives type 0, and every other state gets type 2 and a
     * SettingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Type checks come before the singleton comparisons and the first match wins; states
        // matching no branch get ConstantInt.DEFAULT, as EmptyState does.
        val model = when (val state = items[position]) {
            is FlagState -> SettingItem(context.getString(R.string.view_settings_offers), SettingType.NEW_ORDER_NOTIFICATION, R.drawable.ic_setting_offer, checked = state.enabled, checkable = true)
            is ValueState -> {
                // A theme value of 0 shows day and 1 shows night; any other value, e.g. 2 or -1,
                // shows auto.
                val type = when (state.value) {
                    0 -> context.getString(R.string.settings_day)
                    1 -> context.getString(R.string.settings_night)
                    else -> context.getString(R.string.settings_auto)
                }
                SettingItem(context.getString(R.string.view_settings_theme), SettingType.THEME, R.drawable.ic_setting_theme, type, checkable = false)
            }
            is LanguageSelection -> {
                // A language name with no characters falls back to the system-locale label.
                val language = if (state.selectedLanguageName.isEmpty()) context.getString(R.string.dc_system_local) else state.selectedLanguageName
                SettingItem(context.getString(R.string.view_settings_language), SettingType.LANGUAGE, R.drawable.ic_setting_language, language, checkable = false)
            }
            is CodeState -> SettingItem(context.getString(R.string.view_settings_font), SettingType.FONT, R.drawable.ic_setting_font_size, "%${state.code}", checkable = false)
            is NavigatorSelection -> SettingItem(context.getString(R.string.view_settings_navigation), SettingType.NAVIGATOR, R.drawable.ic_setting_navigation, state.selectedNavigatorName, checkable = false)
            is TextState -> SettingItem(context.getString(R.string.view_settings_map), SettingType.MAP, R.drawable.ic_setting_map, state.text, checkable = false)
            is MessageState -> SettingItem(context.getString(R.string.view_settings_geolocation), SettingType.GEOLOCATION, R.drawable.ic_setting_gps, state.message, checkable = false)
            // StartState, RETRY and DISMISS become the common, maps and navigation, and profile
            // section headers.
            StartState.INSTANCE -> HeaderItem(context.getString(R.string.view_settings_common))
            SimpleAction.RETRY -> HeaderItem(context.getString(R.string.view_settings_maps_and_navigation))
            SimpleAction.DISMISS -> HeaderItem(context.getString(R.string.view_settings_profile))
            // A divider has no content, so it maps to ConstantInt.DEFAULT rather than to a row
            // model.
            EmptyState.INSTANCE -> ConstantInt.DEFAULT
            // The sound, change-server and delete-profile rows have no description, and none of
            // them has a switch.
            SimpleAction.CLOSE -> SettingItem(context.getString(R.string.view_settings_sound), SettingType.SOUND, R.drawable.ic_setting_sound, checkable = false)
            SimpleAction.ACCEPT -> SettingItem(context.getString(R.string.view_settings_change_server), SettingType.CHANGE_SERVER, R.drawable.ic_setting_change_server, checkable = false)
            SimpleAction.CANCEL -> SettingItem(context.getString(R.string.view_settings_delete_profile), SettingType.DELETE_PROFILE, R.drawable.ic_setting_delete_profile, checkable = false)
            else -> ConstantInt.DEFAULT
        }

        // The branch follows the model's own type, not the holder's view type, so the holder casts
        // rely on the two agreeing.
        when (model.type) {
            TYPE_ITEM -> (holder as SettingViewHolder).apply {
                (model as SettingItem).apply {
                    titleView.text = title
                    descriptionView.text = description
                    // setGone gets true whenever the description is null or empty, as for the
                    // sound row.
                    descriptionView.setGone(description.isNullOrEmpty())
                    // Every SettingItem built in this adapter passes a drawable, so this non-null
                    // assertion holds for the rows made here.
                    iconView.setImageResource(iconRes!!)
                    // A row with a switch toggles it; any other row reports the click.
                    itemView.setOnClickListener(ClickHandler(model, holder, this@SettingsAdapter, 0))
                    switchButton.apply {
                        setGone(!checkable)
                        if (checkable) {
                            // The state is set without firing an event before the listener is
                            // attached, so binding does not trigger setChecked; attaching a new
                            // listener also replaces the one left by the recycled row.
                            setCheckedImmediatelyNoEvent(checked)
                            setOnCheckedChangeListener(CheckChangeHandler(this@SettingsAdapter, model, 0))
                        }
                    }
                }
            }
            TYPE_HEADER -> (holder as HeaderViewHolder).apply {
                // The header holder's root view is the title text view itself.
                titleView.text = (model as HeaderItem).title
            }
            else -> Unit
        }
    }

    /**
     * View types 0 and 1 get the divider and header layouts, and any other value, including 2,
     * gets a setting row, so these numbers must match getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val layoutView = inflater.inflate(R.layout.item_divider, parent, false)
                // The divider row is inflated into a plain ItemViewHolder that binding never
                // touches.
                ItemViewHolder(layoutView)
            }
            1 -> {
                val layoutView = inflater.inflate(R.layout.item_setting_header, parent, false)
                HeaderViewHolder(layoutView)
            }
            else -> {
                val layoutView = inflater.inflate(R.layout.item_setting, parent, false)
                SettingViewHolder(layoutView)
            }
        }
    }
}
