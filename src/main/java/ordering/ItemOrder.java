/*
 * Fixed order of eight integer codes, ascending except that 8 comes before 7.
 */
package ordering;

public abstract class ItemOrder {
    public static final int[] ORDER = {1, 2, 3, 4, 5, 6, 8, 7};
}
