/*
 * Keeps a list of read items with the index of the one shown, and exposes the formatted current
 * item through a state flow. formatItem rewrites the date as day, lowercase month name and "yyyy -
 * HH:mm", and splits the content on the <img> marker into image and text parts.
 */
package app.ui.news

import app.common.RibInteractor
import app.data.news.NewsImageValue
import app.data.news.NewsTextValue
import app.data.news.ReadItem
import app.presenter.BasePresenter
import app.imageloader.CarInfoCallback as MonthNamesProvider
import db.AppDatabase as ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Presents news feed
 */
class NewsFeedState(
    @JvmField val items: List<ReadItem>,
    @JvmField val resourceProvider: ResourceProvider,
    val monthNames: MonthNamesProvider
) : BasePresenter(), RibInteractor {
    @JvmField var currentIndex = 0
    /**
     * Reads items[0] at construction, so items must not be empty. Changing currentIndex alone does
     * not refresh this flow.
     */
    @JvmField val itemState = MutableStateFlow(formatItem(items[currentIndex]))
    @JvmField val count = items.size

    // Formats the date for display and splits the content into text and image parts
    fun formatItem(item: ReadItem): ReadItem {
        val dateTime = DateTime.parse(item.date)
        // Only one leading zero is removed, so "05" becomes "5" and "10" stays "10".
        val day = dateTime.toString("dd").removePrefix("0")
        val month = monthNames.getMonthName(dateTime.monthOfYear).lowercase()
        val date = day + " " + month + " " + DateTimeFormat.forPattern("yyyy - HH:mm").print(dateTime)
        val content = item.content
        // For example, "Hi<img>http…png<img>Bye" yields text, image and text parts. Any part
        // starting with "http" counts as an image.
        val parsedContent = content.split("<img>").map { html ->
            when {
                html.startsWith("http") -> NewsImageValue(html)
                else                    -> NewsTextValue(html)
            }
        }
        return ReadItem(item.id, item.type, date, item.title, content, parsedContent)
    }
}
