/*
 * MoneyViewUpdater variant that carries one message string.
 */
package app.settings2;

public final class MessageState extends MoneyViewUpdater {
    public final String message;

    public MessageState(String message) {
        this.message = message;
    }
}
