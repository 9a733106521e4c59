/*
 * Bridges the news flow to the view: invoke renders every item through a new NewsItemRenderer and
 * returns Unit without suspending. Each emission is fully rendered before the collector returns
 * for the next one.
 */
package app.ui.news

import app.data.news.ReadItem
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsView
import kotlin.coroutines.Continuation

/**
 * Collector of NewsFeedState.itemState for the read news screen: each item that arrives is
 * rendered into the view (value, continuation; see flows.FlowCollector.observe).
 */
class NewsItemCollector(private val view: ReadNewsView, continuation: Continuation<*>?) :
    Function2<ReadItem, Continuation<Unit>, Any?> {

    /**
     * The rendering runs synchronously; the continuation argument is not used to suspend.
     */
    override fun invoke(item: ReadItem, continuation: Continuation<Unit>): Any? {
        NewsItemRenderer(item, view).render()
        return Unit
    }
}
