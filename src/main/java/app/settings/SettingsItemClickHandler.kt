/*
 * Applies a choice from one of the settings pickers, with actionType selecting which one: 0 is
 * geolocation mode, 1 is map provider, 2 is language and anything else is the screen theme. Each
 * branch gets the SettingsInteractor from the router's component, writes the choice to the driver
 * preferences and replaces the matching row in settingsItems. Geolocation and map changes redraw
 * only that row by pulsing settingsState. Language and theme changes recreate the whole activity
 * instead, and a language change also reconnects the socket.
 */
package app.settings

import app.choice.ChoiceListener
import app.config2.AppConfig
import app.settings2.LanguageSelection
import app.settings2.MessageState
import app.settings2.TextState
import app.settings2.ValueState
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter

class SettingsItemClickHandler(
    private val router: SettingsRouter,
    private val actionType: Int
) : ChoiceListener {

    override fun onChoice(i: Int) {
        when (actionType) {
            0 -> {

                val interactor = router.component.presenter() as SettingsInteractor

                val settings = interactor.settingsDriver
                settings.prefs.edit().putInt("selected_geolocation", i).apply()

                // Positions 1 and 2 pass through as mode bytes, and any other position, including
                // 0, gives mode 0.
                interactor.geolocationController.setMode(
                    when(i) {
                        1 -> 1.toByte()
                        2 -> 2.toByte()
                        else -> 0.toByte()
                    }
                )

                val index = interactor.settingsItems.indexOfFirst {
                    it is MessageState
                }
                if (index > -1) {

                    // The label is read back from settings after the write rather than built from
                    // i.
                    val mode = MessageState(settings.selectedGeolocationName)

                    interactor.settingsItems[index] = mode

                    interactor.settingsState.value = index
                    interactor.settingsState.value = null
                }

                return
            }
            1 -> {

                val interactor = router.component.presenter() as SettingsInteractor
                val mapSupportedArray = AppConfig.MAP_PROVIDERS
                // i is a position in MAP_PROVIDERS, and the provider name, not the index, is what
                // gets stored.
                val newMapName = mapSupportedArray[i]

                val settings = interactor.settingsDriver
                settings.prefs.edit().putString("selected_map", newMapName).apply()

                val index = interactor.settingsItems.indexOfFirst {
                    it is TextState
                }
                if (index > -1) {
                    interactor.settingsItems[index] = TextState(settings.selectedMapName)

                    interactor.settingsState.value = index
                    interactor.settingsState.value = null
                }

                return
            }
            2 -> {

                val interactor = router.component.presenter() as SettingsInteractor

                val settings = interactor.settingsDriver

                val newLocaleName: String
                // Position 0 is the system-language entry, which is stored as "sys".
                if (i == 0) {
                    newLocaleName = "sys"
                } else {

                    val localeMap = interactor.buildLocaleMap()

                    // Rebuilds the listed names with the system label first and the sorted display
                    // names after it, so i = 2 picks the second sorted name.
                    val listItems = buildList<String?> {
                        addAll(arrayOf<String>(settings.context.resources.getString(R.string.dc_system_local)))
                        addAll(SettingsInteractor.sortedKeys(localeMap))
                    }

                    val errorInfo = localeMap[listItems[i]]
                    newLocaleName = errorInfo!!.message
                }
                settings.prefs.edit().putString("locale_config", newLocaleName).apply()

                val index = interactor.settingsItems.indexOfFirst {
                    it is LanguageSelection
                }
                if (index > -1) {
                    // No settingsState pulse is needed here, because the activity is recreated
                    // below and the screen is built anew.
                    interactor.settingsItems[index] =
                        LanguageSelection(SettingsInteractor.localeDisplayName(newLocaleName))
                }

                interactor.wsConnector.disconnect()
                interactor.wsConnector.connect()

                interactor.router as SettingsRouter
                Navigation.activity?.recreate()
                return
            }
            else -> {

                val interactor = router.component.presenter() as SettingsInteractor

                // This is the inverse of the mapping in SettingsInteractor's init: position 0 is
                // theme 1, 1 is theme 2, and 2 is 0, the automatic mode.
                val settingsTheme = when (i) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                }

                val settings = interactor.settingsDriver
                // Picking the current theme returns before any write or recreate.
                if (settingsTheme == settings.driversScreenTheme) return

                // Automatic mode sets only the flag and leaves the stored theme value as it was.
                if (settingsTheme == 0) {
                    settings.prefs.edit().putBoolean("key_auto_screen", true).apply()
                } else {
                    settings.prefs.edit().putBoolean("key_auto_screen", false).putInt(
                        "theme_drivers_screen_item", settingsTheme
                    ).apply()
                }

                val index = interactor.settingsItems.indexOfFirst {
                    it is ValueState
                }
                // The row keeps the list position i, which matches how init builds ValueState.
                if (index > -1) interactor.settingsItems[index] = ValueState(i)

                interactor.router as SettingsRouter
                Navigation.activity?.recreate()

                return
            }
        }
    }
}
