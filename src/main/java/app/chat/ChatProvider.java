package app.chat;

import app.wiring.QueryBuilder;

/**
 * Exposes the chat state builder to whoever assembles the chat screen.
 */
public interface ChatProvider {
    QueryBuilder getChatState();

    /** The name the taximeter calls. */
    default QueryBuilder chatComponent() {
        return getChatState();
    }
}
