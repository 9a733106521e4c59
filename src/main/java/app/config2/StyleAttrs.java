/*
 * Two constant int arrays, fixed when the class loads and read by name.
 */
package app.config2;

public abstract class StyleAttrs {
    public static final int[] STYLE_ATTRS = {2130969883, 2130969886};
    public static final int[] TINT_ATTRS = {2130969065};
}
