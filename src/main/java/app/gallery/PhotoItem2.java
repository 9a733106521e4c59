/*
 * Base for photo-list items: a title, which may be null, plus the slot type each subclass reports.
 */
package app.gallery;

public abstract class PhotoItem2 {
    public final String title;

    public abstract PhotoSlot getItemType();

    public PhotoItem2(String title) {
        this.title = title;
    }
}
