/*
 * Builds Firebase RemoteMessages and hands each one to a newly created MyFirebaseMessagingService.
 * It then checks the effect, either on the driver's Home screen or on ServerStandIn's count of
 * news requests.
 */
package ru.aldera.hivetaxidriverapp.data.system;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J27: a push message, as Firebase hands it to the app's messaging service, reaches the driver on
 * Home: a direct notification's text is shown, a new-article message makes the app fetch the fleet's news.
 */
public class PushTest extends TestSession {

    private static void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("fleet@fcm.googleapis.com");
        // Data is read as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException;
        // every push creates a new service instance.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
    }

    @Test
    public void notificationTextAndNewArticleReachTheDriver() throws Exception {
        home("9001110201");
        phone.settle(2000);

        push("kind", "direct-notification", "text", "Завтра техосмотр с 9:00");
        phone.waitForText("Завтра техосмотр с 9:00");
        phone.tap("fl_read_news_close");
        phone.waitFor("Home", () -> phone.screen().contains("/ HomeRouter"));

        // A new article: the app asks the server for the fleet's news again.
        int asked = server.state.newsRequests.get();
        push("kind", "new-article", "articleId", "399");
        phone.waitFor("the news request", () -> server.state.newsRequests.get() > asked);
    }
}
