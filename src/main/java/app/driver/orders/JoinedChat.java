/*
 * Immutable pair of an order id and the path of that order's chat socket.
 */
package app.driver.orders;

/**
 * An entry of DriverState.joinedChats, the chats the driver has joined: added on the server's
 * Chat.join event, looked up by the order's id.
 */
public final class JoinedChat {
    /**
     * The lookup key. Nothing here stops two entries from sharing one id.
     */
    public final long orderId;
    // The chat socket's path, appended to the chat base URL.
    public final String connectionPath;

    public JoinedChat(long orderId, String connectionPath) {
        this.orderId = orderId;
        this.connectionPath = connectionPath;
    }
}
