package app.preview;

/**
 * A press on the avatar preview's buttons: {@link UploadPreviewState} saves the photo,
 * {@link DefaultPreviewState} takes it again.
 */
public abstract class PreviewEvent {
}
