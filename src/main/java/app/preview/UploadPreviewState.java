/*
 * Carries no fields, so the one shared instance serves every press of the save button.
 */
package app.preview;

/**
 * Shared single instance: the save button, which uploads the photo as the avatar.
 */
public final class UploadPreviewState extends PreviewEvent {
    public static final UploadPreviewState instance = new UploadPreviewState();
}
