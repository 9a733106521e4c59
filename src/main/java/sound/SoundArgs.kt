package sound

/**
 * Pairs a sound key with the chosen sound URI, which may be null.
 */
data class SoundArgs(
    val soundKey: String,
    val selectedSoundUri: String?,
)
