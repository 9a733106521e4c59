/*
 * Builds the media item list with RingtoneLoader on Dispatchers.Default, then emits that single
 * list to the collector back on the caller's context.
 */
package app.sound

import app.media2.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SoundListEmitter(private val manager: SoundManager) {
    suspend fun emit(collector: FlowCollector<List<MediaItem>>) {
        val sounds = withContext(Dispatchers.Default, RingtoneLoader(manager, null) as suspend CoroutineScope.() -> List<MediaItem>)
        collector.emit(sounds)
    }
}
