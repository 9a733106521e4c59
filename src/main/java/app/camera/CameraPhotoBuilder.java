/*
 * Implementers provide getCameraBuilder; cameraPhotoBuilder only forwards to it, so both names
 * behave the same.
 */
package app.camera;

/**
 * A component that can open the camera screen: it hands out a new camera builder on each call.
 */
public interface CameraPhotoBuilder {
    CameraBuilder getCameraBuilder();

    /** The name the screens call. */
    default CameraBuilder cameraPhotoBuilder() {
        return getCameraBuilder();
    }
}
