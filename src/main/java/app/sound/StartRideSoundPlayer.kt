package app.sound

import android.media.MediaPlayer
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class StartRideSoundPlayer(private val manager: SoundManager) {

    suspend fun start() {
        // The start sound plays three seconds after start() is called.
        delay(3000L)
        // The player the manager held before is released, as the ride-end sound does.
        manager.mediaPlayer?.release()
        MediaPlayer.create(manager.context, R.raw.start_ride).apply {
            setVolume(manager.getVolume(), manager.getVolume())
            start()
            // This replaces whatever player reference the manager held before.
            manager.mediaPlayer = this
        }
    }
}
