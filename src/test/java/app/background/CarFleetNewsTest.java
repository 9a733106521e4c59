package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.ComponentOwner;
import app.prinono.list.TicketRepository;
import app.ui.binding.ReadNewsViewBinding;
import app.ui.news.NewsFeedState;
import db.AppDatabase;
import labels.TicketItem;
import news.News;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.TestFirebase;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService;
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;
import ru.aldera.hivetaxidriverapp.ribs.news.NewsRouter;
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter;
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsView;

/**
 * The fleet news: the server's answer to CarFleetNews.getArticles is stored by the driver
 * session, news of the last 30 days as unread (Home shows their count), older ones as read;
 * opening the news screen lists them and marks the unread ones read.
 */
@RunWith(RobolectricTestRunner.class)
public class CarFleetNewsTest {

    @After
    public void tearDown() {
        // Ends the session the way the app does on exit, so the next test starts without one.
        App.instance.shutdown();
    }

    /** The driver's session as after the start screen: the driver service and the main screen. */
    private MainActivity startSession() {
        TestFirebase.init();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE).edit()
                .putString("identity", "driver-1").putString("secret", "s3cret").commit();
        App.instance.container.networkService().getCentralLoginHelper().setOrganizationPackage(context.getPackageName());
        Robolectric.buildService(DriverService.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The server's reply to CarFleetNews.getArticles, read the way WSConnector reads it (Gson). */
    private static void serverReplies(String articles) {
        new Gson().fromJson("{\"jsonrpc\":\"2.0\",\"id\":3,\"result\":[" + articles + "]}", WSCarFleetNews.class).handle();
    }

    private static String article(long id, String title, String content, DateTime date) {
        return "{\"articleId\":" + id + ",\"title\":\"" + title + "\",\"content\":\"" + content
                + "\",\"date\":\"" + date + "\"}";
    }

    @Test
    public void receivedNewsAreStoredShownAndRead() throws Exception {
        MainActivity activity = startSession();

        serverReplies(article(101, "New tariffs", "From Monday", DateTime.now().minusDays(1)) + ","
                + article(90, "Winter tyres", "Change them", DateTime.now().minusDays(45)));

        AppDatabase db = App.instance.container.appDatabaseProvider.get();
        waitFor(() -> db.getNews() != null && db.getNews().size() == 2);
        List<News> stored = db.getNews();
        assertEquals(101L, stored.get(0).articleId);
        assertFalse("a recent article is unread", stored.get(0).isRead);
        assertEquals(90L, stored.get(1).articleId);
        assertTrue("an article older than 30 days is stored as read", stored.get(1).isRead);

        // Home counts the unread news two seconds after the news arrived.
        TextView counter = activity.findViewById(R.id.tv_home_drawer_notification_counter);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> "1".contentEquals(counter.getText()));

        // Opening the news screen lists both, the recent one as unread, and marks it read.
        activity.findViewById(R.id.tv_home_drawer_notifications).performClick();
        NewsRouter router = null;
        for (ComponentOwner owner : Navigation.INSTANCE.getStack()) {
            if (owner instanceof NewsRouter) router = (NewsRouter) owner;
        }
        assertNotNull("the news screen is open", router);
        TicketRepository news = (TicketRepository) router.getViewModel();
        waitFor(() -> news.getNewsItems().size() == 2);
        TicketItem first = news.getNewsItems().get(0);
        assertEquals(101L, first.articleId);
        assertEquals("New tariffs", first.title);
        assertFalse(first.isRead);
        assertTrue(news.getNewsItems().get(1).isRead);
        waitFor(() -> db.getNews().get(0).isRead);
    }

    /**
     * Later replies mirror the server's list: articles it no longer sends are removed, edited ones
     * are replaced, and new ones open the news reader, whose button marks each one read and shows
     * the next; an empty reply clears the stored news.
     */
    @Test
    public void laterRepliesMirrorTheServerList() throws Exception {
        startSession();
        AppDatabase db = App.instance.container.appDatabaseProvider.get();
        serverReplies(article(101, "New tariffs", "From Monday", DateTime.now().minusDays(2)) + ","
                + article(90, "Winter tyres", "Change them", DateTime.now().minusDays(45)));
        waitFor(() -> db.getNews() != null && db.getNews().size() == 2);

        serverReplies(article(101, "New tariffs (corrected)", "From Tuesday", DateTime.now().minusDays(2)) + ","
                + article(102, "Airport queue", "Moved to P2", DateTime.now().minusHours(5)) + ","
                + article(103, "Bonus week", "Double bonus", DateTime.now().minusHours(1)));
        // The reader opens once the sync has gone through the whole list.
        waitFor(() -> Navigation.INSTANCE.contains("ReadNewsRouter"));
        List<News> stored = db.getNews();
        assertEquals(3, stored.size());
        assertEquals(103L, stored.get(0).articleId);
        assertEquals(102L, stored.get(1).articleId);
        assertEquals(101L, stored.get(2).articleId);
        assertEquals("New tariffs (corrected)", stored.get(2).title);
        assertEquals("From Tuesday", stored.get(2).content);

        ReadNewsRouter reader = (ReadNewsRouter) Navigation.INSTANCE.findByTag("ReadNewsRouter");
        NewsFeedState feed = (NewsFeedState) reader.getViewModel();
        assertEquals(2, feed.count);
        assertEquals("Bonus week", feed.itemState.getValue().getTitle());
        ReadNewsViewBinding binding = (ReadNewsViewBinding) ((ReadNewsView) reader.getCurrentView()).binding;
        binding.vNext.performClick();
        waitFor(() -> db.getNews().get(0).isRead);
        assertFalse(db.getNews().get(1).isRead);
        assertEquals("Airport queue", feed.itemState.getValue().getTitle());
        binding.vNext.performClick();
        waitFor(() -> db.getNews().get(1).isRead);
        assertFalse("the reader closes after the last one", Navigation.INSTANCE.contains("ReadNewsRouter"));

        serverReplies("");
        waitFor(() -> db.getNews() == null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
