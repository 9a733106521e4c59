package news

/**
 * Immutable snapshot of one article; isRead is fixed per instance, so marking read means copying.
 */
data class News(
    val articleId: Long,
    val title: String,
    val content: String,
    val date: String,
    val isRead: Boolean
)
