/*
 * Immutable holder of one int. The four shared presets all carry 18, and equals is not overridden,
 * so they can only be told apart by reference.
 */
package app.filter2;

public final class SizePreset {
    public final int value;

    public static final SizePreset SMALL = new SizePreset(18);
    public static final SizePreset MEDIUM = new SizePreset(18);
    public static final SizePreset LARGE = new SizePreset(18);
    public static final SizePreset XLARGE = new SizePreset(18);

    public SizePreset(int i) {
        this.value = i;
    }
}
