/*
 * After delayMillis, clears the manager's current sound only if it is still this one, then plays
 * and clears any pending sound.
 */
package app.sound

import kotlinx.coroutines.delay

internal class SoundCleanupTask(
    private val delayMillis: Long,
    private val manager: SoundManager,
    private val sound: SoundInfo,
) {
    suspend fun cleanup() {
        delay(delayMillis)
        // Matching by soundKey leaves a newer current sound untouched.
        val current = manager.currentSound.get() as SoundInfo?
        if (sound.soundKey == current?.soundKey) manager.currentSound.set(null)
        // Play the sound that was queued while this one was active.
        (manager.pendingSound.get() as SoundInfo?)?.let {
            SoundManager.play(manager, it)
            manager.pendingSound.set(null)
        }
    }
}
