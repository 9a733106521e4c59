package app.avatarpreview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AvatarPreviewPresenter.loadAvatar() {
    // The upload and finish run inside the Main context.
    withContext(Dispatchers.Main){ loadAndStoreAvatar() }
}
