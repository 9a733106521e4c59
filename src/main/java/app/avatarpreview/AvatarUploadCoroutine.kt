/*
 * Handles a preview result by first clearing the state flag. A DefaultPreviewState then runs the
 * OpenHomeCoroutine block on the main dispatcher and sets the flag back to true. An
 * UploadPreviewState goes to loadAndStoreAvatar instead.
 */
package app.avatarpreview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preview.DefaultPreviewState
import app.preview.AvatarPreviewState
import app.preview.PreviewEvent as PreviewState
import app.preview.UploadPreviewState

suspend fun AvatarPreviewPresenter.applyPreviewResult(result: PreviewState) {
    avatarState.value = AvatarPreviewState.copy(avatarState.value, false)
    // Any other result type matches no branch and leaves the flag false.
    when (result) {
        is DefaultPreviewState -> withContext(Dispatchers.Main) {
            // The default result (reshoot) closes the preview and opens the camera again instead of
            // uploading.
            OpenHomeCoroutine(this@applyPreviewResult, null).invokeSuspend(Unit)
            avatarState.value = AvatarPreviewState.copy(avatarState.value, true)
        }
        is UploadPreviewState -> loadAndStoreAvatar()
    }
}
