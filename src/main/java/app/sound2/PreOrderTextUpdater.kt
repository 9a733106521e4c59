/*
 * Passes the selected option's title, or null without one, to setTextOrDefault for the pre-order
 * text view.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView
import app.media2.MediaItem as SoundOption

class PreOrderTextUpdater(private val view: SoundSettingsView) {
    fun update(result: SoundOption?) {
        view.setTextOrDefault(view.preOrderTextView, result?.title)
    }
}
