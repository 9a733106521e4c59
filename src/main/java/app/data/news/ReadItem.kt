package app.data.news

/**
 * A read item: a push message or a news entry.
 */
data class ReadItem(
        @JvmField val id: Long,
        @JvmField val type: Int,
        val date: String,
        val title: String? = null,
        val content: String,
        val parsedContent: List<NewsValue>? = null) {

    // type 1 is a push message, 2 is a news entry
    override fun toString(): String =
            "ReadItem(id=$id, type=${when (type) { 1 -> "PUSH"; 2 -> "NEWS"; else -> "null" }}, date=$date, title=$title, content=$content, parsedContent=$parsedContent)"
}
