/*
 * Builds the navigator picker from two parallel string resources, one holding display names and
 * one holding package ids, and marks each entry by whether its package is installed. menuItems
 * lists the installed apps first, flagged as selected when their package matches the settings'
 * naviApp. A NaviDivider follows, then the apps that are not installed, each group kept in
 * resource order.
 */
package provider.factory

import app.common.RibInteractor
import app.driver.orders.AppInfo
import app.driver.orders.DriverSettings2
import app.install.status.AppInstallState
import app.install.status.InstalledApp
import app.install.status.NaviDivider
import app.install.status.NotInstalledApp
import app.settings.SettingsInteractor
import app.presenter.BasePresenter
import app.util.isPackageInstalled
import ru.aldera.hivetaxidriverapp.beemsk.R

class NaviMenuPresenter(
    val settingsDriver: DriverSettings2,
    val callback: SettingsInteractor
) : BasePresenter(), RibInteractor {
    val navItems: ArrayList<AppInfo>
    val menuItems: ArrayList<AppInstallState>

    /**
     * Starts at -1, and init does not set it.
     */
    var selectedIndex = -1

    // The list and the selected row under the names the navigator callbacks use
    // (CallbackDispatcher2, kinds 11 and 12).
    val navigatorsList get() = menuItems
    var selectedItemPosition
        get() = selectedIndex
        set(value) { selectedIndex = value }

    init {
        val context = settingsDriver.context
        val navilist = context.resources.getStringArray(R.array.navilist)
        // This array is read at the same index as navilist, so it needs at least as many entries.
        val navilistId = context.resources.getStringArray(R.array.navilistId)
        navItems = ArrayList<AppInfo>()
        navilist.indices.mapTo(navItems) { i ->
            AppInfo(
                i,
                navilistId[i],
                navilist[i],
                enabled = isPackageInstalled(navilistId[i])
            )
        }

        menuItems = ArrayList<AppInstallState>()
        val selectedApp = settingsDriver.naviApp

        // For example, names [A, B] with ids [p.a, p.b] and only p.b installed give [InstalledApp
        // B, NaviDivider, NotInstalledApp A].
        val installedItems = navItems.filter { it.enabled }
        val notInstalledItems = navItems.filter { !it.enabled }

        val installedAppsList = ArrayList<InstalledApp>(installedItems.size)
        for (it in installedItems) {
            installedAppsList.add(
                InstalledApp(
                    it.id,
                    it.name,
                    it.packageName == selectedApp.packageName
                )
            )
        }

        // The divider is added even when one of the groups is empty.
        menuItems.addAll(installedAppsList)
        menuItems.add(NaviDivider)

        val installedAppsList2 = ArrayList<NotInstalledApp>(notInstalledItems.size)
        for (it in notInstalledItems) {
            installedAppsList2.add(NotInstalledApp(it.name))
        }

        menuItems.addAll(installedAppsList2)
    }
}
