/*
 * Converts the int form of enum values to ordinals: value v stands for ordinal v - 1, and 0 stands
 * for null. So ordinal, toIndex and kindOf all subtract one and throw on 0, while ordinals and
 * create build the values 1 to count.
 */
package app.session;

/**
 * Helpers for enums that the shrinker turned into ints: a value is its constant's ordinal + 1, and
 * 0 stands for null.
 */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /**
     * The ordinal of a value; 0 (null) throws, as calling ordinal() on null would.
     */
    public static int ordinal(int value) {
        // ordinal(3) returns 2 and ordinal(0) throws; no upper bound is checked.
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /**
     * The ordinal of a constant that is still an enum.
     */
    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    /**
     * Same as {@link #ordinal(int)}: the position of the value among the constants.
     */
    public static int toIndex(int value) {
        return ordinal(value);
    }

    /**
     * Same as {@link #ordinal(int)}.
     */
    public static int kindOf(int value) {
        return ordinal(value);
    }

    /**
     * The values of an enum of {@code count} constants, in order: 1 to count.
     */
    public static int[] ordinals(int count) {
        // Count 3 gives {1, 2, 3}; count 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * Same as {@link #ordinals(int)}.
     */
    public static int[] create(int count) {
        return ordinals(count);
    }
}
