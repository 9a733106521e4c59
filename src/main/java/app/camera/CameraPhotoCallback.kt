/*
 * One callback method, which gets the file path as a string and the photo type as a byte.
 */
package app.camera

/**
 * Receives the photo taken by the camera screen: the saved file's path and the photo type the
 * camera was opened with (the inspection slot 0-5, or the avatar).
 */
interface CameraPhotoCallback {
    fun onPhotoTaken(photoUrl: String, position: Byte)
}
