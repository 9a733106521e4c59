/*
 * Label variant for hint text; it adds nothing to the stored value.
 */
package labels;

public final class HintLabel extends Label {
    public HintLabel(String str) {
        super(str);
    }
}
