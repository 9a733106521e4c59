/*
 * Lets a class that implements withByteValue, withRecord and buildProviderFactory serve as the
 * app's camera builder. The default setCode, setDelegate and buildCamera just forward to those
 * three methods, so an implementer writes only those.
 */
package camera;

import app.camera.CameraPhotoCallback;
import app.wiring.ProviderFactory;

/**
 * The camera builder under the names ButtonUi implements.
 */
public interface CameraBuilder extends app.camera.CameraBuilder {
    CameraBuilder withByteValue(byte requestCode);

    CameraBuilder withRecord(CameraPhotoCallback callback);

    ProviderFactory buildProviderFactory();

    @Override
    default app.camera.CameraBuilder setCode(byte code) {
        return withByteValue(code);
    }

    @Override
    default app.camera.CameraBuilder setDelegate(CameraPhotoCallback delegate) {
        return withRecord(delegate);
    }

    @Override
    default ProviderFactory buildCamera() {
        return buildProviderFactory();
    }
}
