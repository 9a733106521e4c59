/*
 * Seeds one fresh article into the server's news, signs the driver in and opens Home's drawer,
 * whose notifications row must show a count of 1. The article is dated an hour back, while the
 * seed's own article, Перекрытие Тверской, is also expected in the list but not in that count.
 */
package ru.aldera.hivetaxidriverapp.ribs.drawer;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/** J26: the fleet's news reach the driver: Home's drawer counts the fresh one and the news screen lists them. */
public class NewsTest extends TestSession {

    @Test
    public void newsAreCountedAndListed() throws Exception {
        // The fleet published an article an hour ago (the server's news: seed "news").
        JsonObject article = new JsonObject();
        article.addProperty("articleId", 401);
        article.addProperty("title", "Свежая новость");
        article.addProperty("content", "Текст свежей новости");
        // An ISO offset timestamp one hour old; the drawer's count of "1" rests on this article
        // being the only one counted.
        article.addProperty("date", OffsetDateTime.now().minusHours(1).toString());
        server.state.seed.getAsJsonArray("news").add(article);
        home("9001110204");
        phone.tap("toolbar_button_left");
        phone.waitForText("[tv_home_drawer_notifications]");
        phone.waitForText("\"1\"");
        phone.tap("tv_home_drawer_notifications");
        phone.waitForText("NewsRouter");
        phone.waitForText("\"Свежая новость\"");
        phone.waitForText("\"Текст свежей новости\"");
        phone.waitForText("\"Перекрытие Тверской\"");
    }
}
