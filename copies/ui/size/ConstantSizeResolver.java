/*
 * Size provider that always answers with Size2.ZERO without suspending; all instances compare
 * equal and share the hash of that zero size.
 */
package ui.size;

import app.bitmapcache.ResumeState;

public final class ConstantSizeResolver implements SizeProvider {
    @Override
    public final Object resolve(ResumeState state) {
        return Size2.ZERO;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Size2 size = Size2.ZERO;
        return other instanceof ConstantSizeResolver && size.equals(size);
    }

    @Override
    public final int hashCode() {
        return Size2.ZERO.hashCode();
    }
}
