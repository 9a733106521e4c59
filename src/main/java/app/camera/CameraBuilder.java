/*
 * setCode records a byte photo type and setDelegate records the receiver, then buildCamera makes
 * the ProviderFactory; photoType and callback are aliases forwarding to those two setters.
 */
package app.camera;

import app.wiring.ProviderFactory;

/**
 * Builder of the camera screen's component: the photo type, the callback that receives the photo,
 * then the component.
 */
public interface CameraBuilder {
    CameraBuilder setCode(byte code);

    CameraBuilder setDelegate(CameraPhotoCallback delegate);

    ProviderFactory buildCamera();

    /** The names the screens call. */
    default CameraBuilder photoType(byte photoType) {
        return setCode(photoType);
    }

    default CameraBuilder callback(CameraPhotoCallback callback) {
        return setDelegate(callback);
    }
}
