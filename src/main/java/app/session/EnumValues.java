/*
 * Lists the int codes of an int-coded enum's constants in order.
 */
package app.session;

/**
 * The codes 1..count of an int-coded enum, in declaration order, as the compiled code lists them
 * (SolarPosition picks a fallback city by index: index i gives code i + 1).
 */
public final class EnumValues {

    private EnumValues() {
    }

    /**
     * Code i + 1 sits at index i: count 3 gives {1, 2, 3}, and count 0 gives an empty array.
     */
    public static int[] ordinals(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
