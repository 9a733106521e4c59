/*
 * Sets the offer sound switch's checked state from the given flag through
 * setCheckedImmediatelyNoEvent.
 */
package app.sound2

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView

class OfferSoundSwitchUpdater(private val view: SoundSettingsView) {
    fun update(enabled: Boolean) {
        view.offerSoundSwitch.setCheckedImmediatelyNoEvent(enabled)
    }
}
