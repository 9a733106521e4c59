/*
 * Follows an order chat both ways. After the driver accepts order 5001, a client message at the
 * test server brings up the chat button. The driver's typed message must reach the server's chat
 * list for 5001 with source Driver. A second client message must then appear while the chat is
 * still on top.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J18: the client writes in the order's chat, so the server has the driver join it and the order
 * work screen shows the chat button; the chat opens, the driver's message goes out on the chat
 * socket and the client's next message shows.
 */
public class ChatTest extends TestSession {

    @Test
    public void messagesGoBothWays() throws Exception {
        acceptOffer("9001118003");
        phone.waitForText("OrderWorkRouter");
        server.state.clientSays(5001, "Я у подъезда");
        // The chat button is waited for only after the client's first message, since that message
        // is what makes it show.
        phone.waitForText("[options_button]");
        phone.tap("options_button");
        phone.waitForText("ChatRouter");

        phone.type("et_view_chat_message", "Буду через минуту");
        phone.tap("fab_view_chat_send");
        // Polls the server's stored messages until one exists that has both the driver source and
        // the typed text.
        phone.waitFor("the message at the server", () -> server.state.chats.get(5001L).stream()
                .anyMatch(m -> m.get("source").getAsString().equals("Driver") && m.get("text").getAsString().equals("Буду через минуту")));
        phone.waitForText("\"Буду через минуту\"");

        server.state.clientSays(5001, "Жду у второго подъезда");
        phone.waitForText("\"Жду у второго подъезда\"");
        assertTrue(phone.screen().contains("ChatRouter"));
    }
}
