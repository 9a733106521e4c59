/*
 * Final concrete subclass whose constructor only forwards its string to the base.
 */
package app.data.news;

public final class NamedValue extends NamedValueBase {
    public NamedValue(String str) {
        super(str);
    }
}
