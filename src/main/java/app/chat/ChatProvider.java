package app.chat;

import app.wiring.QueryBuilder;

/**
 * Exposes the chat state builder to whoever assembles the chat screen.
 */
public interface ChatProvider {
    QueryBuilder getChatState();

    /** The names the taximeter and the main screen call. */
    default QueryBuilder chatComponent() {
        return getChatState();
    }

    default QueryBuilder chatBuilder() {
        return getChatState();
    }
}
