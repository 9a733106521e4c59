/*
 * Two shared GalleryEvent markers without data, each a single static instance.
 */
package app.gallery;

public final class PhotoPlaceholder extends GalleryEvent {
    public static final PhotoPlaceholder EMPTY = new PhotoPlaceholder();
    public static final PhotoPlaceholder LOADING = new PhotoPlaceholder();
}
