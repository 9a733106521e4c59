package app.sound

import android.net.Uri

/**
 * streamId is the only mutable field; every other property is fixed when the instance is built.
 */
data class SoundInfo(
    val soundKey: String,
    val uri: Uri,
    val soundId: Int,
    var streamId: Int,
    val isReplay: Boolean,
) {
    override fun toString(): String =
        "Sound(soundKey=$soundKey, uri=$uri, soundId=$soundId, streamId=$streamId, isReplay=$isReplay)"
}
