package app.gallery;

/**
 * An event from the inspection photo screen: a button click on a slot, or one of the
 * {@link PhotoPlaceholder} markers.
 */
public abstract class GalleryEvent {
}
