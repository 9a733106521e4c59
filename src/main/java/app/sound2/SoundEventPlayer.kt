/*
 * Carries a sound key and its chosen uri into a coroutine and passes both to the view model's
 * playSound, which updates that row and reaches the repository.
 */
package app.sound2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched by the sound dialog once a sound is chosen for soundKey: see
 * SoundSettingsViewModel.playSound. The continuation argument is unused.
 */
class SoundEventPlayer(
    private val soundKey: String,
    private val viewModel: SoundSettingsViewModel,
    private val uri: Uri?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SoundSettingsViewModel.playSound(viewModel, soundKey, uri)
    }
}
