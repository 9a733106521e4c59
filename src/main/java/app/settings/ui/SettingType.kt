/*
 * Lists the kinds of settings rows, plus the view-type codes the settings adapter uses for header
 * and setting rows.
 */
package app.settings.ui

/**
 * What a settings row opens or switches. The order counts: the settings click callback
 * (CallbackDispatcher, kind 3) picks the screen by ordinal, 1 theme to 9 delete profile; the
 * order-notification row only has its switch.
 */
enum class SettingType {
    /**
     * Adding a constant anywhere before DELETE_PROFILE shifts the ordinals that the click callback
     * maps to screens.
     */
    NEW_ORDER_NOTIFICATION,
    THEME,
    LANGUAGE,
    FONT,
    SOUND,
    GEOLOCATION,
    NAVIGATOR,
    MAP,
    CHANGE_SERVER,
    DELETE_PROFILE,
}

/** Model type of a header row: the adapter's view type 1. */
const val TYPE_HEADER = 1

/** Model type of a setting row: the adapter's view type 2. */
const val TYPE_ITEM = 2
