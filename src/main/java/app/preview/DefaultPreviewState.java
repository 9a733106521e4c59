/*
 * Shared PreviewEvent with no data, reached through the static instance.
 */
package app.preview;

public final class DefaultPreviewState extends PreviewEvent {
    public static final DefaultPreviewState instance = new DefaultPreviewState();
}
