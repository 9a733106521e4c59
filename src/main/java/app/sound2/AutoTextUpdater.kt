/*
 * Passes the selected option's title, or null without one, to setTextOrDefault for
 * setAutoTextView.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView
import app.media2.MediaItem as SoundOption

class AutoTextUpdater(private val view: SoundSettingsView) {
    fun update(result: SoundOption?) {
        view.setTextOrDefault(view.setAutoTextView, result?.title)
    }
}
