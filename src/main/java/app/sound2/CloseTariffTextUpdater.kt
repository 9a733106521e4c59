/*
 * Passes the selected option's title, or null without one, to setTextOrDefault for the close
 * tariff text view.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView
import app.media2.MediaItem as SoundOption

class CloseTariffTextUpdater(private val view: SoundSettingsView) {
    fun update(result: SoundOption?) {
        view.setTextOrDefault(view.closeTariffTextView, result?.title)
    }
}
