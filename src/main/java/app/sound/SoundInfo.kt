/*
 * Holds one loaded sound's key, URI, ids and replay flag; only streamId can change after creation.
 */
package app.sound

import android.net.Uri

data class SoundInfo(
    @JvmField val soundKey: String,
    @JvmField val uri: Uri,
    @JvmField val soundId: Int,
    @JvmField var streamId: Int,
    @JvmField val isReplay: Boolean,
) {
    override fun toString(): String =
        "Sound(soundKey=$soundKey, uri=$uri, soundId=$soundId, streamId=$streamId, isReplay=$isReplay)"
}
