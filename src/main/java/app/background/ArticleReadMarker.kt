/*
 * Removes the stored news for articleId by calling deleteNews on locationSource.
 */
package app.background

class ArticleReadMarker(
    private val service: DriverServicePresenter,
    private val articleId: Long,
) {
    fun run() {
        service.locationSource.deleteNews(articleId)
    }
}
