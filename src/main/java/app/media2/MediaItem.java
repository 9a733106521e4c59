/*
 * Entry in a media list with a type, title, URI and selection flag.
 */
package app.media2;

import android.net.Uri;

public final class MediaItem {
    public final int type;
    public final String title;
    public final Uri uri;
    /**
     * Only selected is mutable, so selection can change without making a new item.
     */
    public boolean selected;

    public MediaItem(int type, String title, Uri uri, boolean selected) {
        this.type = type;
        this.title = title;
        this.uri = uri;
        this.selected = selected;
    }
}
