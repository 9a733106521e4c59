package app.avatarpreview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preview.DefaultPreviewState
import preview.PreviewState
import preview.UploadPreviewState

suspend fun AvatarPreviewPresenter.applyPreviewResult(result: PreviewState) {
    // Buttons are disabled before either branch. Only the default branch turns them back on here.
    avatarState.value = avatarState.value.copy(buttonsEnabled = false)
    when (result) {
        is DefaultPreviewState -> withContext(Dispatchers.Main) {
            // The default result clears the stored avatar instead of uploading.
            repository.clearAvatar()
            avatarState.value = avatarState.value.copy(buttonsEnabled = true)
        }
        is UploadPreviewState -> loadAndStoreAvatar()
    }
}
