/*
 * Abstract holder of one final text field, set once by the constructor; a null string is stored as
 * given.
 */
package app.data.news;

public abstract class NamedValueBase {
    public final String text;

    public NamedValueBase(String str) {
        this.text = str;
    }
}
