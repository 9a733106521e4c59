/*
 * Label variant for title text; it only passes the string up.
 */
package labels;

public final class TitleLabel extends Label {
    public TitleLabel(String s) {
        super(s);
    }
}
