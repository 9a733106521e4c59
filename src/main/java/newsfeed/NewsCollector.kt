/*
 * Flow collector that turns every emitted value into a full redraw of the news list.
 */
package newsfeed

import ru.aldera.hivetaxidriverapp.ribs.news.NewsView
import kotlin.coroutines.Continuation

/**
 * Collector of the news list's change signal (value, continuation; see flows.FlowCollector.observe):
 * each signal redraws the list.
 */
class NewsCollector(private val view: NewsView, continuation: Continuation<*>?) :
    Function2<Any, Continuation<Unit>, Any?> {

    override fun invoke(signal: Any, continuation: Continuation<Unit>): Any? {
        // The value is not inspected, and every row is rebound.
        view.adapter.notifyDataSetChanged()
        return Unit
    }
}
