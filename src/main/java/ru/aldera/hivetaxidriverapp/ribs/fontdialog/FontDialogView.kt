/*
 * Shows a font-scale dialog backed by the "DefTextSize" preference, a float multiplier where 1f
 * means the base _15sdp size. onCreate binds the views with ButterKnife, sizes the sample label
 * and maps the multiplier onto the seek bar as a percentage offset. OK writes the bar's value
 * back, updates the FontSize entry in the navigator's settings list and closes the dialog. Cancel
 * and taps outside the dialog close it without saving.
 */
package ru.aldera.hivetaxidriverapp.ribs.fontdialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.FrameLayoutBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.fontdialog.FontDialogPresenter as FontDialogInteractor
import app.sound2.SoundSeekBarListener
import kotlin.math.roundToInt
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.settings2.CodeState as FontSize

@SuppressLint("ViewConstructor")
class FontDialogView(
    binding: FrameLayoutBinding,
    interactor: FontDialogInteractor,
    context: Context
) : BaseFrameLayout<FrameLayoutBinding, FontDialogInteractor>(binding, interactor, context) {

    @BindView(R.id.tv_view_font_label)
    lateinit var label: AppCompatTextView

    @BindView(R.id.sb_view_font_dialog)
    lateinit var seekBar: AppCompatSeekBar

    @BindView(R.id.tv_view_font_dialog_size_value)
    lateinit var valueLabel: AppCompatTextView

    /**
     * getDimension returns pixels, which is why the label size is later set with COMPLEX_UNIT_PX.
     */
    val baseTextSize = context.resources.getDimension(com.intuit.sdp.R.dimen._15sdp)

    override fun onCreate() {
        super.onCreate()
        // Must run before any @BindView field is read, or the lateinit access throws.
        ButterKnife.bind(this)

        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            viewModel.component.prefs.getFloat("DefTextSize", 1f) * baseTextSize
        )

        // The stored scale factor is shown as a percentage offset from 100%
        val progress = ((viewModel.component.prefs.getFloat("DefTextSize", 1f) - 1f) * 100f).roundToInt()
        // Example: a stored 1.2 gives progress 20 and the text "120%". A missing preference falls
        // back to 1f, giving 0 and "100%".
        val sFontValue = "${progress + 100}%"

        seekBar.progress = progress
        valueLabel.text = sFontValue
        seekBar.setOnSeekBarChangeListener(SoundSeekBarListener(this, 1))
    }

    @OnClick(R.id.view_font_dialog_outside_frame)
    fun onBackgroundClicked() {
        val router = viewModel.router as FontDialogRouter
        router.close()
    }

    @OnClick(R.id.tv_view_font_dialog_cancel)
    fun onCancelClicked() {
        val router = viewModel.router as FontDialogRouter
        router.close()
    }

    @OnClick(R.id.tv_view_font_dialog_ok)
    fun onOkClicked() {
        // This reverses the mapping in onCreate, so progress 20 stores 1.2f.
        val fTextSize: Float = 1f + (seekBar.progress) / 100f
        viewModel.component.prefs.edit().putFloat("DefTextSize", fTextSize).apply()

        val driverSettingsProvider = viewModel.navigator
        val list = driverSettingsProvider.settingsItems
        // Only the first FontSize item is replaced, holding the scale as a percentage, for example
        // 1.2f becomes FontSize(120). If the list has no such item, only the preference changes.
        val positionFontSize = list.indexOfFirst { ls -> ls is FontSize }
        if (positionFontSize > -1) {
            list[positionFontSize] = FontSize((fTextSize * 100).roundToInt())
            val positionChangedSize = positionFontSize
            // Report the changed item position, then clear it again
            driverSettingsProvider.settingsState.value = positionChangedSize
            driverSettingsProvider.settingsState.value = null
        }

        val router = viewModel.router as FontDialogRouter
        router.close()
    }

}
