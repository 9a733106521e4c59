package app.avatarpreview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AvatarPreviewPresenter.loadAvatar() {
    // The upload and finish run inside the Main context.
    withContext(Dispatchers.Main){ loadAndStoreAvatar() }
}

/**
 * The coroutine block that runs loadAvatar, as launched again after a load error.
 */
class AvatarLoadCoroutine(
    private val presenter: AvatarPreviewPresenter,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = presenter.loadAvatar()
}
