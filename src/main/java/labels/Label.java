/*
 * Base for text labels, holding one immutable string value.
 */
package labels;

public abstract class Label {
    public final String value;

    public Label(String str) {
        this.value = str;
    }
}
