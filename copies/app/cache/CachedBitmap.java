/*
 * Holds one cached bitmap with its extras map and size; BitmapLruCache uses that size as the
 * entry's weight.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {

    public final Map extras;
    public final Bitmap bitmap;
    public final int size;

    public CachedBitmap(Bitmap bitmap, Map extra, int sizeBytes) {
        this.bitmap = bitmap;
        this.extras = extra;
        this.size = sizeBytes;
    }
}
