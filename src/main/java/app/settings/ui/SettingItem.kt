/*
 * A settings-list row holding a title, a type, an optional icon and description, and its switch
 * state. equals compares all six properties, and hashCode mixes the same six with the multiplier
 * 31, so equal items always hash alike.
 */
package app.settings.ui

import androidx.annotation.DrawableRes

class SettingItem(
        val title: String,
        val settingType: SettingType,
        @DrawableRes val iconRes: Int?,
        val description: String? = null,
        val checked: Boolean = false,
        val checkable: Boolean = false
) : IndexedBase(TYPE_ITEM) {

    /**
     * Any differing property, including checked, makes two items unequal, so toggling a switch
     * yields a changed row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingItem) return false

        if (title != other.title) return false
        if (settingType != other.settingType) return false
        if (iconRes != other.iconRes) return false
        if (description != other.description) return false
        if (checked != other.checked) return false
        if (checkable != other.checkable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + settingType.hashCode()
        // iconRes and description are nullable, and Kotlin's hashCode on null gives 0, so a
        // missing icon or description still hashes without throwing.
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + checkable.hashCode()
        return result
    }

    override fun toString(): String {
        return "Setting(title=$title, settingType=$settingType, iconRes=$iconRes, description=$description, isChecked=$checked, isCheckable=$checkable)"
    }
}
