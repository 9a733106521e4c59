/*
 * Value key that pairs a bitmap drawable with a circular flag, so the same drawable with the same
 * flag compares and hashes alike.
 */
package app.session;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableKey {
    public final BitmapDrawable drawable;
    public final boolean isCircular;

    public DrawableKey(BitmapDrawable bitmapDrawable, boolean isCircular) {
        this.drawable = bitmapDrawable;
        this.isCircular = isCircular;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableKey)) {
            return false;
        }
        DrawableKey drawableKey = (DrawableKey) obj;
        // A null drawable field throws here and in hashCode.
        return this.drawable.equals(drawableKey.drawable) && this.isCircular == drawableKey.isCircular;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The flag adds the Boolean.hashCode constants, so a drawable hashing to 10 with
        // isCircular true gives 10*31+1231 = 1541.
        return (!this.isCircular ? 1237 : 1231) + (this.drawable.hashCode() * 31);
    }
}
