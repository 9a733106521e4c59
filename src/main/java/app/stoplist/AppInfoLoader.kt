/*
 * Looks up an installed package by name and shows it as a stop-list row. Load reads the package's
 * icon and label on the caller's dispatcher. It then switches to the main thread and hands both to
 * StopListItemRenderer along with the binding and package name. If the package is not installed,
 * nothing is rendered.
 */
package app.stoplist

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.ui.binding.StopListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.ribs.stoplist.StopListView

class AppInfoLoader(
    private val view: StopListView,
    private val packageName: String,
    private val scope: StopListBinding,
) {

    suspend fun load() {
        val packageManager = view.context.packageManager
        val applicationInfo: ApplicationInfo
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that is not installed is skipped silently, and no row or error is shown.
            return
        }
        val icon = applicationInfo.loadIcon(packageManager)
        val label = applicationInfo.loadLabel(packageManager)
        val dispatcher = Dispatchers.Main
        // Rendering touches views, so it runs on Main, while the package-manager reads above stay
        // on the calling dispatcher.
        withContext(dispatcher) {
            StopListItemRenderer(view, scope, icon, label, packageName, null).invokeSuspend(Unit)
        }
    }

}
