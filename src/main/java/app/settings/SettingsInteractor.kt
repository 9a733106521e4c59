/*
 * Builds the ordered list of rows for the settings screen from stored driver preferences and
 * remote config, and holds the handlers that change a row. Rows are kept in settingsItems and
 * found by their class, so each row type that gets looked up appears only once. After a row is
 * replaced, its index is pushed through settingsState and then reset to null, so observers redraw
 * that position. The companion turns locale codes into display names and sorted key arrays, which
 * SettingsItemClickHandler reuses to map a chosen position back to a locale code.
 */
package app.settings

import androidx.collection.ArrayMap
import app.presenter.BasePresenter
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.location.LastLocationProvider
import app.settings2.EmptyState
import app.settings2.FlagState
import app.settings2.LanguageSelection
import app.settings2.MessageState
import app.settings2.NavigatorSelection
import app.settings2.SimpleAction
import app.settings2.StartState
import app.settings2.TextSizeState
import app.settings2.TextState
import app.settings2.ValueState
import app.common.RibInteractor
import app.settings2.SettingsItem
import app.settings.ui.SettingItem
import app.settings.ui.SettingType
import db.AppDatabase
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector

class SettingsInteractor(
    @JvmField val settingsDriver: DriverSettings2,
    @JvmField val settingsStore: SessionStore,
    @JvmField val configProvider: DriverState,
    @JvmField val remoteConfig: RemoteConfig,
    val tracker: AppDatabase,
    val geolocationController: LastLocationProvider,
    val wsConnector: WSConnector
) : BasePresenter(), RibInteractor {

    /**
     * Carries the index of a changed row, or null between updates. Going back to null lets the
     * same index be sent again, because StateFlow drops a value equal to its current one.
     */
    val settingsState: MutableStateFlow<Any?> = MutableStateFlow(null)

    val settingsItems: LinkedList<SettingsItem>


    init {

        // Stored theme 1 becomes choice 0 and 2 becomes 1, and anything else, the automatic mode,
        // becomes 2. This is the inverse of the mapping in SettingsItemClickHandler.
        val settingsTheme = when (settingsDriver.driversScreenTheme) {
            1 -> 0
            2 -> 1
            else -> 2
        }

        // The order-notification row is added only when the remote config mode equals 2.
        val enabledBox = remoteConfig.orderNotificationMode == 2

        val navigator = NavigatorSelection(settingsDriver.naviApp.name)

        // The stored scale is shown as a percentage, e.g. 1.15f becomes 115, and a missing key
        // gives 100.
        val textSize = TextSizeState((settingsDriver.prefs.getFloat("DefTextSize", 1.0f) * 100).roundToInt())

        val showBoxSetting = if (enabledBox) {
            FlagState(settingsDriver.isShowBoxes)
        } else null

        val icTheme = ValueState(settingsTheme)

        val locale = LanguageSelection(localeDisplayName(settingsDriver.localeSettingsConfig))

        val selectedMap = TextState(settingsDriver.selectedMapName)

        val geolocationMode = MessageState(settingsDriver.selectedGeolocationName)

        val items: MutableList<SettingsItem> = mutableListOf()

        items.add(StartState.INSTANCE)
        if (showBoxSetting != null) items.add(showBoxSetting)
        items.add(icTheme)
        items.add(locale)
        items.add(textSize)

        items.add(SimpleAction.CLOSE)
        items.add(geolocationMode)
        items.add(EmptyState.INSTANCE)

        items.add(SimpleAction.RETRY)

        items.add(navigator)
            items.add(selectedMap)

        items.add(EmptyState.INSTANCE)

        // A missing key counts as true, so ACCEPT is added unless the preference is explicitly
        // false.
        val hasOtherOrg = settingsStore.prefs.getBoolean("isHaveOtherOrganizations", true)

        items.add(SimpleAction.DISMISS)
        if (hasOtherOrg) items.add(SimpleAction.ACCEPT)
        items.add(SimpleAction.CANCEL)

        // Copied into a LinkedList so that rows can be replaced in place by index.
        settingsItems = items.toCollection(LinkedList())
    }

    companion object {
        fun localeDisplayName(locale0: String): String {
            var locale = locale0
            // "sys" stands for the system language and has no display name of its own.
            if ("sys" == locale)
                return ""
            // These codes are shown under another locale's name: be, uk and am as Russian, and my
            // and iq as English.
            locale = when (locale) {
                "be",
                "uk",
                "am" -> "ru"
                "my" -> "en"
                "iq" -> "en"
                else -> locale
            }
            val tempLocale = Locale(locale)
            // The name is given in the language itself, so "fr" gives "français", which is
            // returned as "Français".
            val localeName = tempLocale.getDisplayName(tempLocale)
            return (localeName.substring(0, 1).uppercase(Locale.getDefault()) +
                    localeName.substring(1))
        }

        // The names the settings callbacks use: a language's display name (the key of
        // buildLocaleMap) and the sorted display names.
        fun languageCode(locale: String): String = localeDisplayName(locale)

        fun languageNames(map: ArrayMap<String, *>): Array<String?> = sortedKeys(map)

        /**
         * Create array of keys (sorted) from ArrayMap<String,*>
         */
        fun sortedKeys(map: ArrayMap<String, *>): Array<String?> {
            // An empty map gives an empty array. Keys are compared as Strings, so Latin names sort
            // before Cyrillic ones.
            val strings = arrayOfNulls<String>(map.size)
            for (i in strings.indices) {
                strings[i] = map.keyAt(i)
            }
            Arrays.sort(strings)
            return strings
        }
    }

    /**
     * Back from the toolbar: the router handles it like the back button.
     */
    fun onBackClick() {
        router?.isCacheable()
    }

    /**
     * The order-notification switch: the choice is stored at once and its row is redrawn; the
     * other rows have no switch.
     */
    fun onSettingSwitchStateChanged(isChecked: Boolean, setting: SettingItem) {
        if (setting.settingType != SettingType.NEW_ORDER_NOTIFICATION) return
        settingsDriver.prefs.edit().putBoolean("is_show_box_order", isChecked).apply()
        // The row is absent when the box setting is hidden; the index is then -1 and nothing is
        // redrawn, though the preference is still saved.
        val index = settingsItems.indexOfFirst { it is FlagState }
        if (index > -1) {
            settingsItems[index] = FlagState(isChecked)
            settingsState.value = index
            settingsState.value = null
        }
    }

    /** The languages offered, by display name: see buildLocaleMap. */
    fun languages(): ArrayMap<String, ErrorInfo> = buildLocaleMap()

    fun buildLocaleMap(): ArrayMap<String, ErrorInfo> {
        val result = ArrayMap<String, ErrorInfo>()
        val ds2 = settingsDriver.localeBuild
        // Display names are the keys, so codes that share a name collapse: of be, uk and am, all
        // shown as Russian, only the last one in localeBuild stays.
        for (i in ds2.indices)
            result[localeDisplayName(ds2[i])] = ErrorInfo(i, ds2[i])
        // sort by displayNames
        val sortedMap = ArrayMap<String, ErrorInfo>()
        val keys = sortedKeys(result)
        for (i in keys.indices)
            // Each ErrorInfo gets its position in sorted order rather than in localeBuild, and the
            // code stays in message. ArrayMap orders its entries by key hash, so this index is
            // what keeps the sort.
            sortedMap[keys[i]!!] = ErrorInfo(i, result[keys[i]]!!.message)
        return sortedMap
    }
}
