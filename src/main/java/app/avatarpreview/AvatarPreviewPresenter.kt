/*
 * Keeps the preview state in avatarState, starting from the photo path and true, and uploads from
 * it. loadAndStoreAvatar reads the current path, awaits repository.uploadAvatar, then switches to
 * the main dispatcher to run finishWithAvatar. onDetach first runs the base detach, then starts a
 * new IO-scoped coroutine that clears the photo's folder through CacheCleanupCoroutine.
 */
package app.avatarpreview

import app.common.RibInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.presenter.BasePresenter
import app.preview.AvatarPreviewState
import app.driver.HomeInteractor

class AvatarPreviewPresenter(
    photoPath: String,
    @JvmField
    val repository: HomeInteractor
) : BasePresenter(), RibInteractor {
    @JvmField
    val avatarState = MutableStateFlow(AvatarPreviewState(photoPath, true))

    suspend fun loadAndStoreAvatar() {
        val photoPath = avatarState.value.photoPath
        repository.uploadAvatar(photoPath)

        // Reached only after uploadAvatar returns, so if the upload throws, finishWithAvatar never
        // runs.
        withContext(Dispatchers.Main) { finishWithAvatar() }
    }

    /** Closes the preview once the avatar is stored: the OpenAvatarCoroutine block. */
    private fun finishWithAvatar() = OpenAvatarCoroutine(this, null).invokeSuspend(Unit)

    override fun onDetach() {
        super.onDetach()
        // Удаляет временные файлы фото в фоне
        CoroutineScope(Dispatchers.IO).launch{
            CacheCleanupCoroutine(this@AvatarPreviewPresenter).clean()
        }
    }

}
