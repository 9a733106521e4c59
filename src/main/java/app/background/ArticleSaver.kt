/*
 * Stores a WS_Article as News through locationSource, widening articleId to Long and always
 * setting the last field true.
 */
package app.background

import news.News
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article

class ArticleSaver(
    private val service: DriverServicePresenter,
    private val article: WS_Article,
) {
    fun run() {
        service.locationSource.insertNews(
            News(article.articleId.toLong(), article.title, article.content, article.date, true),
        )
    }
}
