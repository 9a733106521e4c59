/*
 * Handles seek bar callbacks for two screens, chosen by kind: kind 0 drives the sound settings
 * volume slider, and any other kind drives the font dialog. For volume, each progress change
 * writes an "N%" label, and releasing the thumb stores progress / 100 in the view model's
 * volumeState and in preferences under "volume". The font dialog reacts only to progress changes.
 * Layout is cast to the matching view type, so kind must agree with the layout passed in or the
 * cast throws.
 */
package app.sound2

import android.util.TypedValue
import android.widget.SeekBar
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.ribs.fontdialog.FontDialogView
import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView

class SoundSeekBarListener(
        private val layout: BaseFrameLayout<*, *>,
        private val kind: Int
): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            SOUND_SEEK_BAR -> onSeekProgress(progress)
            else -> onDialogSeekProgress(progress)
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        when (kind) {
            SOUND_SEEK_BAR -> onSeekStart(bar)
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        when (kind) {
            SOUND_SEEK_BAR -> onSeekStop(bar)
        }
    }

    private fun onDialogSeekProgress(progress: Int) {
        // Progress 50 gives multiply 1.5 and the label "150%", while progress 0 keeps the base
        // size and shows "100%".
        val multiply = progress / 100F + 1F
        val value = progress + 100
        val temp = "$value%"

        val view = layout as FontDialogView

        view.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.baseTextSize * multiply)
        view.valueLabel.text = temp
    }

    private fun onSeekProgress(progress: Int) {
        val newText = "$progress%"
        val view = layout as SoundSettingsView
        view.volumeValueTextView.text = newText
    }

    private fun onSeekStart(seekBar: SeekBar?) {
    }

    private fun onSeekStop(seekBar: SeekBar?) {
        val view = layout as SoundSettingsView
        val provider = view.viewModel

        // Reads the slider itself, so progress 75 is stored as 0.75.
        val progress = view.volumeSlider.progress.toFloat()
        provider.volumeState.value = progress / 100F
        provider.repository.preferences.edit().putFloat("volume", progress / 100F).apply()
    }

    private companion object {
        // Volume seek bar of the sound settings screen; any other kind drives the font size dialog.
        const val SOUND_SEEK_BAR = 0
    }
}
