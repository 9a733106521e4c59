/*
 * Holds a sound key and an optional selected sound URI.
 */
package sound

data class SoundArgs(
    @JvmField val soundKey: String,
    @JvmField val selectedSoundUri: String?,
)
