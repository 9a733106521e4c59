/*
 * Shows the driver's sound settings and forwards every edit to SoundSettingsViewModel. onCreate
 * binds the views, sends switch and slider input to the view model, and collects its flows so that
 * each sound title, the offer switch and the volume are rendered from them. Tapping a sound row
 * builds SoundDialogParams from a fixed sound key and the current sound URI. It then obtains a
 * dialog builder from the settings router's component, builds a dialog component whose class
 * depends on the builder's kind, and attaches a new SoundDialogRouter through Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CompatLinearBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import dagger.internal.Preconditions
import com.kyleduo.switchbutton.SwitchButton
import app.wiring.ServiceRegistry as SoundDialogComponent
import app.wiring.ProviderHolder2 as SoundPickerComponent
import app.di.services.ServiceFactory as DialogFactory
import app.view.bindings.BackClickListener
import indexed.IndexedModule as DialogModule
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.common.PresenterProvider as RibComponent
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogRouter
import app.sound2.SoundSettingsViewModel
import app.sound3.SoundReleaser as SoundDialogInteractor
import app.sound3.SessionHolder as SoundDialogParent
import sound.SoundArgs as SoundDialogParams
import m2.ViewFlows

@SuppressLint("ViewConstructor")
class SoundSettingsView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) : BaseFrameLayout<CompatLinearBinding, SoundSettingsViewModel>(binding, ribInteractor, context) {

    /**
     * Each value label, the switch, the slider and the toolbar are lateinit fields that
     * ButterKnife.bind in onCreate fills in, so touching any of them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.tv_view_sound_settings_new_order_value)
    internal lateinit var newOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_set_auto_value)
    internal lateinit var setAutoTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_this_order_value)
    internal lateinit var thisOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_pre_order_value)
    internal lateinit var preOrderTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_news_value)
    internal lateinit var newsTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_push_value)
    internal lateinit var pushTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_close_tariff_value)
    internal lateinit var closeTariffTextView: AppCompatTextView

    @BindView(R.id.tv_view_sound_settings_volume_value)
    internal lateinit var volumeValueTextView: AppCompatTextView

    /**
     * Mirrors viewModel.isOfferSound, and toggling it calls viewModel.setOfferSound.
     */
    @BindView(R.id.sb_view_sound_settings_offer)
    internal lateinit var offerSoundSwitch: SwitchButton

    /**
     * Both shows and edits viewModel.soundVolume; its progress is written by the soundVolume
     * collector and read back through the change listener.
     */
    @BindView(R.id.sb_view_sound_settings_volume)
    internal lateinit var volumeSlider: AppCompatSeekBar

    @BindView(R.id.tb_view_sound_settings)
    internal lateinit var toolbar: Toolbar

    override fun onCreate() {
        super.onCreate()
        // Binding has to come before every line below, because they all use the bound fields.
        ButterKnife.bind(this)
        toolbar.leftButtonListener = BackClickListener(this, 5)
        toolbar.setTitleRes(R.string.view_sound_settings_toolbar)
        offerSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            run {
                viewModel.setOfferSound(isChecked)
            }
        }
        // Each row shows the title of its sound, or the default_settings string when the emitted
        // sound or its title is null.
        ViewFlows.launchCollect(this, viewModel.newOrderSound) { setTextOrDefault(newOrderTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.setAutoSound) { setTextOrDefault(setAutoTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.changeOrderSound) { setTextOrDefault(thisOrderTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.preOrderSound) { setTextOrDefault(preOrderTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.newsSound) { setTextOrDefault(newsTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.pushSound) { setTextOrDefault(pushTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.closeTariffSound) { setTextOrDefault(closeTariffTextView, it?.title) }
        ViewFlows.launchCollect(this, viewModel.isOfferSound) {
            offerSoundSwitch.isChecked = it
        }
        // The numeric label is set from the same value as the slider, so the two always show the
        // same number.
        ViewFlows.launchCollect(this, viewModel.soundVolume) { volume ->
            volumeSlider.progress = volume
            volumeValueTextView.text = volume.toString()
        }
        volumeSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so both a drag and the progress assignment in the
            // soundVolume collector reach viewModel.onProgressChanged.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.onProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    @OnClick(
        R.id.ll_view_sound_settings_new_order,
        R.id.ll_view_sound_settings_set_auto,
        R.id.ll_view_sound_settings_change_order,
        R.id.rl_view_sound_settings_pre_order,
        R.id.ll_view_sound_settings_news,
        R.id.ll_view_sound_settings_push,
        R.id.ll_view_sound_settings_close_tariff
    )
    /**
     * Handles taps on the seven sound rows listed above; each row opens the same sound dialog but
     * with its own key and current URI.
     */
    fun onClickMenuItemSound(v: View) {
        // Picks a fixed key and the current sound's URI as a string, which is null when no sound
        // or no URI is set. For example, tapping the pre-order row gives ("pre_order", uri of
        // preOrderSound.value). Any other id returns without opening anything.
        val soundNameAndUri = when (v.id) {
            R.id.ll_view_sound_settings_change_order -> {
                Pair("order_changed", viewModel.changeOrderSound.value?.uri?.toString())
            }
            R.id.rl_view_sound_settings_pre_order -> {
                Pair("pre_order", viewModel.preOrderSound.value?.uri?.toString())
            }
            R.id.ll_view_sound_settings_set_auto -> {
                Pair("order_offer1", viewModel.setAutoSound.value?.uri?.toString())
            }
            R.id.ll_view_sound_settings_new_order -> {
                Pair("got_new_order", viewModel.newOrderSound.value?.uri?.toString())
            }
            R.id.ll_view_sound_settings_news -> {
                Pair("news_sound", viewModel.newsSound.value?.uri?.toString())
            }
            R.id.ll_view_sound_settings_push -> {
                Pair("push_sound", viewModel.pushSound.value?.uri?.toString())
            }
            R.id.ll_view_sound_settings_close_tariff -> {
                Pair("close_tariff_sound", viewModel.closeTariffSound.value?.uri?.toString())
            }
            else -> return
        }
        // The key and the possibly null URI string are the only per-row data passed to the dialog.
        val params = SoundDialogParams(soundNameAndUri.first, soundNameAndUri.second)
        // Throws ClassCastException if the view model's router is not a SoundSettingsRouter; the
        // component must also implement SoundDialogParent for the next casts to succeed.
        val settingsRouter = viewModel.router as SoundSettingsRouter
        val component = settingsRouter.component
        val parentComponent = component as SoundDialogParent
        // The settings component's own interactor, cast to SoundSettingsViewModel, becomes the
        // interactor that the dialog component is bound to.
        val settingsViewModel = component.interactor() as SoundSettingsViewModel
        val builder = parentComponent.soundDialogBuilder()
        // Both interactor and params must be set before the switch below; every branch checks them
        // with Preconditions.checkBuilderRequirement.
        builder.interactor = settingsViewModel
        builder.params = params
        // The kind of the builder decides which dialog component gets created
        val dialogComponent: RibComponent = when (builder.kind) {
            // The four branches do the same work and differ only in the component class and its
            // constructor argument: kind 0 and 1 build a SoundDialogComponent, kind 2 and any
            // other value build a SoundPickerComponent.
            0 -> {
                // Fails with an exception if the interactor or params were not set on the builder.
                Preconditions.checkBuilderRequirement(builder.interactor, SoundSettingsViewModel::class.java)
                Preconditions.checkBuilderRequirement(builder.params, SoundDialogParams::class.java)
                val module = DialogModule(8)
                val boundInteractor = builder.interactor
                val boundParams = builder.params
                val created = SoundDialogComponent(28)
                // Params are kept in created.cache, and that same provider is also handed to the
                // factory, so the component and the factory share one params instance.
                created.cache = InstanceFactory.create(boundParams)
                val interactorProvider = InstanceFactory.create(boundInteractor)
                val paramsProvider = created.cache
                // DoubleCheck wraps the factory, so the dialog interactor is built once per
                // component and then reused.
                created.provider =
                    DoubleCheck.provider(DialogFactory(module, paramsProvider, interactorProvider, 7))
                created
            }
            1 -> {
                Preconditions.checkBuilderRequirement(builder.interactor, SoundSettingsViewModel::class.java)
                Preconditions.checkBuilderRequirement(builder.params, SoundDialogParams::class.java)
                val module = DialogModule(8)
                val boundInteractor = builder.interactor
                val boundParams = builder.params
                val created = SoundDialogComponent(29)
                created.cache = InstanceFactory.create(boundParams)
                val interactorProvider = InstanceFactory.create(boundInteractor)
                val paramsProvider = created.cache
                created.provider =
                    DoubleCheck.provider(DialogFactory(module, paramsProvider, interactorProvider, 7))
                created
            }
            2 -> {
                Preconditions.checkBuilderRequirement(builder.interactor, SoundSettingsViewModel::class.java)
                Preconditions.checkBuilderRequirement(builder.params, SoundDialogParams::class.java)
                val module = DialogModule(8)
                val boundInteractor = builder.interactor
                val boundParams = builder.params
                val created = SoundPickerComponent(0)
                created.cache = InstanceFactory.create(boundParams)
                val interactorProvider = InstanceFactory.create(boundInteractor)
                val paramsProvider = created.cache
                created.provider =
                    DoubleCheck.provider(DialogFactory(module, paramsProvider, interactorProvider, 7))
                created
            }
            else -> {
                Preconditions.checkBuilderRequirement(builder.interactor, SoundSettingsViewModel::class.java)
                Preconditions.checkBuilderRequirement(builder.params, SoundDialogParams::class.java)
                val module = DialogModule(8)
                val boundInteractor = builder.interactor
                val boundParams = builder.params
                val created = SoundPickerComponent(1)
                created.cache = InstanceFactory.create(boundParams)
                val interactorProvider = InstanceFactory.create(boundInteractor)
                val paramsProvider = created.cache
                created.provider =
                    DoubleCheck.provider(DialogFactory(module, paramsProvider, interactorProvider, 7))
                created
            }
        }
        // The dialog interactor receives its router before Navigation.attach is called with that
        // router. The interactor cast throws if the component's interactor is not a
        // SoundDialogInteractor.
        val dialogRouter = SoundDialogRouter(dialogComponent)
        val dialogInteractor = dialogComponent.interactor() as SoundDialogInteractor
        dialogInteractor.router = dialogRouter
        Navigation.attach(dialogRouter, false)
    }

    /**
     * A null text selects the default_settings resource, while an empty string is shown as is and
     * leaves the label blank.
     */
    internal fun setTextOrDefault(textView: AppCompatTextView, text: String?) {
        if (text == null) {
            textView.setText(R.string.default_settings)
        } else {
            textView.text = text
        }
    }
}
