/*
 * Inspection component that joins presenter, camera-photo and dialog building.
 */
package inspection.view;

import app.camera.CameraPhotoBuilder;

import app.common.PresenterProvider;

import app.dialog.DialogBuilder;

public interface InspectionComponent extends PresenterProvider, CameraPhotoBuilder, DialogBuilder {
}
