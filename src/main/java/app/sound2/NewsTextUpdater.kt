/*
 * Passes the selected option's title, or null without one, to setTextOrDefault for the news text
 * view.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView
import app.media2.MediaItem as SoundOption

class NewsTextUpdater(private val view: SoundSettingsView) {
    fun update(result: SoundOption?) {
        view.setTextOrDefault(view.newsTextView, result?.title)
    }
}
