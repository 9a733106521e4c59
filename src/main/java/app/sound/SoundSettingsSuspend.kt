/*
 * Wraps the view model's load as a suspend lambda, so a coroutine launched with it reads the
 * stored sound choices.
 */
package app.sound

import app.sound2.SoundSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the sound settings screen's values once it is pushed. The continuation argument is unused.
 */
class SoundSettingsSuspend(
    private val viewModel: SoundSettingsViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used, and load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}
