/*
 * Moves the volume slider to the given percentage and shows it as an "N%" label.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView

class VolumeValueUpdater(private val view: SoundSettingsView) {
    fun update(volume: Int) {
        view.volumeSlider.progress = volume
        view.volumeValueTextView.text = "$volume%"
    }
}
