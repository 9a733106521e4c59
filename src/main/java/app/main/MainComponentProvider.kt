/*
 * Acts as a no-argument function whose kind chooses what it returns. Kind 0 gives the activity's
 * screens container view. Kind 1 gives the MainInteractor, and any other kind gives a new
 * LayoutListener for the activity. For kind 1, the interactor of a MainRouter already in
 * Navigation is reused. Otherwise a new component is built, its router is set and its streams
 * subscribed, and then the router is pushed. After that, later calls find the router by tag and
 * get the same interactor back.
 */
package app.main

import android.view.View
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

internal class MainComponentProvider(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.findViewById<View>(R.id.screens_container)
            1 -> {
                val found = Navigation.findByTag("MainRouter")
                if (found is MainRouter) {
                    found.component.presenter() as MainInteractor
                } else {
                    // Nothing was found under the tag, so a new main component is built from the
                    // application's container.
                    val component = (activity.application as App).container
                        .mainComponentBuilder()
                        .build()
                    val router = MainRouter(component)
                    val interactor = component.presenter() as MainInteractor
                    // The router is set before subscribeToStreams and before the push, so the
                    // interactor already has its router when stream handling starts.
                    interactor.apply {
                        this.router = router
                        subscribeToStreams()
                    }
                    Navigation.push(router, true)
                    component.presenter() as MainInteractor
                }
            }
            else -> LayoutListener(activity)
        }
    }
}
