package app.driver.orders;

/**
 * An entry of DriverState.joinedChats, the chats the driver has joined; nothing in the app adds
 * one, and its lookups read no field of it.
 */
public final class JoinedChat {
}
