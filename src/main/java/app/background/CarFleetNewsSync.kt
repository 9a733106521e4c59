/*
 * Reconciles the local news store with a car-fleet news payload. An empty or null payload only
 * runs ClearCacheContinuation on the IO dispatcher. Otherwise each incoming article is looked up
 * through ArticleLoader: missing ones are built into a News and passed to
 * DeleteNewsItemContinuation, and changed ones go through ArticleReadMarker then ArticleSaver.
 * Stored articles absent from the payload go to UpdateNewsItemContinuation, and the list from
 * LoadNewNewsContinuation is shown on the main thread only if the shared newsLoaded flag was
 * already set.
 */
package app.background

import app.data.news.ReadItem
import app.sound.SoundManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import news.News
import org.joda.time.DateTime
import org.joda.time.Days
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews

suspend fun DriverServicePresenter.syncCarFleetNews(news: BusWSCarFleetNews) {
    val result = news.result
    if (result == null || result.isEmpty()) {
        withContext(Dispatchers.IO) { ClearCacheContinuation(this@syncCarFleetNews, null).invokeSuspend(Unit) }
        return
    }
    val newsIds = ArrayList<Long>()
    val currentTime = DateTime.now()
    for (apiItem in result) {
        val newsId = apiItem.articleId
        // Every id is collected, cached or not, so stored articles missing from the payload can be
        // found later.
        newsIds.add(newsId)
        val cached = withContext(Dispatchers.IO) { ArticleLoader(this@syncCarFleetNews, newsId).run() }
        if (cached == null) {
            val readAt = DateTime.parse(apiItem.date)
            // Articles dated more than 30 days back are stored as old
            val isOld = Days.daysBetween(readAt.toLocalDate(), currentTime.toLocalDate()).days > 30
            val toStore = News(newsId, apiItem.title, apiItem.content, apiItem.date, isOld)
            withContext(Dispatchers.IO) { DeleteNewsItemContinuation(this@syncCarFleetNews, toStore, null).invokeSuspend(Unit) }
            continue
        }
        val changed = cached.content != apiItem.content || cached.title != apiItem.title || cached.date != apiItem.date
        if (changed) {
            withContext(Dispatchers.IO) { ArticleReadMarker(this@syncCarFleetNews, newsId).run() }
            withContext(Dispatchers.IO) { ArticleSaver(this@syncCarFleetNews, apiItem).run() }
        }
    }
    // A null list ends the sync here, without the sound or setting newsLoaded.
    val allSaved = withContext(Dispatchers.IO) { LoadAllNewsContinuation(this@syncCarFleetNews, null).invokeSuspend(Unit) as ArrayList<News>? } ?: return
    for (saved in allSaved) {
        if (!newsIds.contains(saved.articleId)) {
            withContext(Dispatchers.IO) { UpdateNewsItemContinuation(this@syncCarFleetNews, saved, null).invokeSuspend(Unit) }
        }
    }
    val freshSorted = withContext(Dispatchers.IO) { LoadNewNewsContinuation(this@syncCarFleetNews, null).invokeSuspend(Unit) as ArrayList<News>? } ?: return
    if (freshSorted.isEmpty()) {
        newsLoaded = true
        return
    }
    // The list is only shown once news have been loaded before
    if (newsLoaded) {
        val readItems = freshSorted.map {
            ReadItem(
                id = it.articleId,
                type = 2,
                date = it.date,
                title = it.title,
                content = it.content
            )
        }
        withContext(Dispatchers.Main) { ShowOrderListContinuation(this@syncCarFleetNews, ArrayList(readItems), null).invokeSuspend(Unit) }
    }
    // Plays even on the first load, when nothing is shown.
    SoundManager.loadSoundDefault(soundManager, "news_sound", false, 6)
    newsLoaded = true
}
