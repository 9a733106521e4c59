/*
 * A router owned by the driver service's session that opens the read-news screen. showReadNews
 * drops any router tagged "ReadNewsRouter", builds a subcomponent from the session's status
 * provider with the given news items, links a new ReadNewsRouter to that subcomponent's presenter
 * and pushes it.
 */
package ru.aldera.hivetaxidriverapp.ribs.driverservice

import androidx.compose.runtime.internal.StabilityInferred
import app.common.ComponentOwner
import app.common.PresenterProvider
import app.ui.news.NewsFeedState
import app.ui.news.StatusProvider
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter

@StabilityInferred(parameters = 0)
class DriverServiceRouter(
    presenterProvider: PresenterProvider,
) : ComponentOwner(presenterProvider) {

    fun showReadNews(newsList: List<app.data.news.ReadItem?>) {
        // Removing by tag first means at most one read-news router from this method is on the
        // stack, even if it is called repeatedly.
        Navigation.removeByTag("ReadNewsRouter")
        val subComponent = (component as StatusProvider).provideStatus().withItems(newsList).build()
        val ROUTER = ReadNewsRouter(subComponent)
        (subComponent.presenter as NewsFeedState).router = ROUTER
        Navigation.push(ROUTER, false)
    }


}
