package app.sound

import k1.m0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SoundListEmitter(private val manager: SoundManager) {
    suspend fun emit(collector: FlowCollector<List<SoundInfo>>) {
        // The list is loaded under the m0_2.a context, and emit then runs back in the caller's
        // context.
        val sounds = withContext(m0_2.a, RingtoneLoader(manager))
        collector.emit(sounds)
    }
}
