/*
 * Reads news rows for articleId from the service's locationSource database into one News, holding
 * that object's lock while the database is open.
 */
package app.background

import news.News

class ArticleLoader(
    private val service: DriverServicePresenter,
    private val articleId: Long,
) {
    /** Возвращает последнюю найденную новость с этим articleId или null. */
    fun run(): News? {
        val db = service.locationSource
        var news: News? = null
        synchronized(db) {
            val query = "SELECT * FROM table_news where articleId=$articleId"
            val database = db.openDatabase()
            val cursor = database.rawQuery(query, null)
            // Each matching row overwrites news, so the last row wins and no rows leaves null.
            if (cursor.moveToFirst()) {
                do {
                    // Column 5 is parsed as the Long id; column 4 equal to 0 gives true.
                    news = News(
                        java.lang.Long.parseLong(cursor.getString(5)),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4) == 0,
                    )
                } while (cursor.moveToNext())
            }
            cursor.close()
            database.close()
        }
        return news
    }
}
