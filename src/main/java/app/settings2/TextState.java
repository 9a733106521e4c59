/*
 * MoneyViewUpdater variant that carries one text string.
 */
package app.settings2;

public final class TextState extends MoneyViewUpdater {
    public final String text;

    public TextState(String text) {
        this.text = text;
    }
}
