/*
 * Rebuilds the sound dialog's list on every emission. It reads the device ringtones on the IO
 * dispatcher, puts a default row with no uri first, hands both to the adapter with the selected
 * uri, and then hides the progress bar.
 */
package app.sound3

import android.view.View
import app.media2.MediaItem
import app.sound.RingtoneLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogView
import kotlin.coroutines.Continuation

/**
 * Fills the sound dialog's list each time the selected sound uri changes: the default sound (no
 * uri, type -1, which clears the stored choice when picked) followed by the device's ringtones,
 * with the selected one marked. A null uri falls back to the dialog's own selection. The
 * continuation argument is unused.
 */
class SoundDialogCollector(
    private val view: SoundDialogView,
    private val adapter: SoundAdapter,
    completion: Continuation<*>?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        val releaser = view.presenter
        val selected = value as String? ?: releaser.soundState.selectedSoundUri
        // The ringtone list is loaded again on each emission, not kept between them.
        val ringtones = withContext(
            Dispatchers.IO,
            RingtoneLoader(releaser.soundComponent.repository, null) as suspend CoroutineScope.() -> List<MediaItem>
        )
        // The default row has a null uri and selected false; setItems recomputes the mark, so this
        // row is marked exactly when selected is null.
        val defaultSound = MediaItem(-1, view.resources.getString(R.string.default_settings), null, false)
        adapter.setItems(listOf(defaultSound) + ringtones, selected)
        // Runs only after setItems, so the spinner stays up until the first full list is shown.
        view.binding.progressBar.visibility = View.GONE
    }
}
