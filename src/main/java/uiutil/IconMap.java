/*
 * Holds one shared alias-type-to-icon map that starts empty, so every lookup returns its caller's
 * default.
 */
package uiutil;

import android.util.SparseIntArray;

/**
 * Address point alias type to its icon. The app's own icon set is not in the tree, so no type has
 * an entry and every point shows the default icon its caller passes.
 */
public final class IconMap {
    public static final SparseIntArray map = new SparseIntArray();

    private IconMap() {
    }
}
