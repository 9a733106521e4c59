/*
 * Keeps one state flow per sound event, fills them all from the stored uris in load, and refreshes
 * a single row through playSound after the dialog stores a choice. The pre-order switch and the
 * volume are written to preferences first and then published, so each flow follows what is stored.
 * Sound titles are looked up on the IO dispatcher through TitleLoader.
 */
package app.sound2

import android.net.Uri
import app.common.RibInteractor
import app.media2.MediaItem
import app.presenter.BasePresenter
import app.sound.SoundManager
import app.sound.TitleLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * The sound settings screen: the sound chosen for each event, the pre-order sound switch and the
 * volume, all kept in the SoundManager's preferences ("soundsettings"). A row's value is null
 * while its event plays the bundled default sound.
 */
class SoundSettingsViewModel(
    @JvmField val repository: SoundManager
) : BasePresenter(), RibInteractor {

    /**
     * These flows are set only by load or playSound, through the sounds map, so a flow that is not
     * listed there stays null.
     */
    val newOrderSound = MutableStateFlow<MediaItem?>(null)
    val setAutoSound = MutableStateFlow<MediaItem?>(null)
    val changeOrderSound = MutableStateFlow<MediaItem?>(null)
    val preOrderSound = MutableStateFlow<MediaItem?>(null)
    val newsSound = MutableStateFlow<MediaItem?>(null)
    val pushSound = MutableStateFlow<MediaItem?>(null)
    val closeTariffSound = MutableStateFlow<MediaItem?>(null)

    /** Whether a new pre-order plays its sound (read when orders arrive). */
    val isOfferSound = MutableStateFlow(repository.preferences.getBoolean("is_preorder_sound_enable", true))

    /** The volume as a fraction, 1.0 when unset. */
    val volumeState = MutableStateFlow(repository.getVolume())

    /** The volume in percent, as the slider shows it: 0.75 gives 75. */
    val soundVolume: Flow<Int> = volumeState.map { (it * 100).roundToInt() }

    /** The sound marked in the open sound dialog. */
    @JvmField val selectedSoundUri = MutableStateFlow<String?>(null)

    // The flow of each sound key, in the order of the screen's rows.
    private val sounds: Map<String, MutableStateFlow<MediaItem?>> = linkedMapOf(
        "got_new_order" to newOrderSound,
        "order_offer1" to setAutoSound,
        "order_changed" to changeOrderSound,
        "pre_order" to preOrderSound,
        "news_sound" to newsSound,
        "push_sound" to pushSound,
        "close_tariff_sound" to closeTariffSound,
    )

    /** Reads the stored choices; run once the screen is pushed. */
    suspend fun load() {
        // Walks the linked map in insertion order, so rows fill top to bottom. A key with nothing
        // stored reads as null, and its row stays on the default sound.
        for ((key, flow) in sounds) {
            flow.value = loadSound(repository.preferences.getString(key, null)?.let(Uri::parse))
        }
    }

    fun setOfferSound(enabled: Boolean) {
        // Uses the same key that isOfferSound reads when created, so a new view model starts with
        // the saved switch.
        repository.preferences.edit().putBoolean("is_preorder_sound_enable", enabled).apply()
        isOfferSound.value = enabled
    }

    /** Stores the slider's percent as a fraction: 75 saves 0.75. */
    fun onProgressChanged(progress: Int) {
        // Turns the integer percent into a fraction: 75 gives 0.75 and 100 gives 1.0. Through
        // soundVolume's rounding, 0.75 shows as 75 again.
        val volume = progress / 100F
        repository.preferences.edit().putFloat("volume", volume).apply()
        volumeState.value = volume
    }

    // The title of a chosen sound; null when none is chosen or the sound has no title.
    private suspend fun loadSound(uri: Uri?): MediaItem? {
        // No uri means the default sound, so there is no title lookup and the row's value is null.
        uri ?: return null
        // Runs the lookup on the IO dispatcher; the cast passes the TitleLoader instance as the
        // block that withContext expects.
        return withContext(Dispatchers.IO, TitleLoader(repository, uri, null) as suspend CoroutineScope.() -> MediaItem?)
    }

    companion object {
        /**
         * After a sound is chosen in the dialog (already stored, or removed for the default):
         * its row shows the new choice and the event's sound plays once.
         */
        @JvmStatic
        suspend fun playSound(owner: SoundSettingsViewModel, soundKey: String?, uri: Uri?) {
            // A null key returns without touching any row. A key missing from sounds updates no
            // row but still reaches repository.loadSound.
            soundKey ?: return
            owner.sounds[soundKey]?.value = owner.loadSound(uri)
            owner.repository.loadSound(soundKey, false, true)
        }
    }
}
