/*
 * Holds one news article's title, content, date and read flag.
 */
package news

data class News(
    @JvmField val articleId: Long,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val date: String,
    @JvmField val isRead: Boolean
)
