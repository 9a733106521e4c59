/*
 * Mutable value holder of two strings, a long and three ints. The constructor sets them all, and
 * they stay public for later change.
 */
package app.dto;

/**
 * A registration number layout offered for a server mask: its name, the mask ('#' a digit, 'U' a
 * letter), the mask id, the flag and plate images and the letter keyboard (an XML keyboard
 * resource).
 */
public final class LabeledRange {
    public String label;
    public String code;
    public long duration;
    public int min;
    public int max;
    public int count;

    /**
     * Arguments are stored in order with no checks, so callers have to keep all six positions
     * straight.
     */
    public LabeledRange(String label, String code, long duration, int min, int max, int count) {
        this.label = label;
        this.code = code;
        this.duration = duration;
        this.min = min;
        this.max = max;
        this.count = count;
    }
}
