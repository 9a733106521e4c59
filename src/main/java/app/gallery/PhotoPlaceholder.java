package app.gallery;

import m2.l;

/**
 * Marker placeholders compared by identity; EMPTY and LOADING are the only instances.
 */
public final class PhotoPlaceholder extends l {
    public static final PhotoPlaceholder EMPTY = new PhotoPlaceholder();
    public static final PhotoPlaceholder LOADING = new PhotoPlaceholder();
}
