/*
 * Shows the settings list: a toolbar whose back arrow goes to the viewModel, and a RecyclerView
 * driven by a SettingsAdapter built over viewModel.settingsItems. Switch toggles go straight to
 * the viewModel, while row clicks go through a CallbackDispatcher. Positions emitted by
 * viewModel.settingsState refresh single rows. onCreate must run before the toolbar or the list is
 * touched, because ButterKnife fills both fields there.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableLinearBinding
import butterknife.BindView
import butterknife.ButterKnife
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.NotifyItemChangedJob
import app.callbacks.CallbackDispatcher
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.settings.ui.SettingItem
import app.settings.SettingsInteractor
import app.settings.ui.SettingsAdapter
import app.ui.util.LayoutDirectionUtils

@SuppressLint("ViewConstructor")
class SettingsView(viewBinding: SwitchableLinearBinding, viewModel: SettingsInteractor, context: Context)
    : BaseFrameLayout<SwitchableLinearBinding, SettingsInteractor>(viewBinding, viewModel, context) {

    @BindView(R.id.fragment_settings_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.rv_view_settings)
    lateinit var optionsRecycler: RecyclerView

    /**
     * Created when the view is constructed, before onCreate runs. It receives
     * viewModel.settingsItems together with the two row handlers below.
     */
    @JvmField val adapter = SettingsAdapter(this::onSettingClick, this::onSettingSwitchStateChanged, viewModel.settingsItems)

    override fun onCreate() {
        super.onCreate()
        // Fills the @BindView fields. Reading toolbar or optionsRecycler before this line throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        toolbar.setTitle(resources.getString(R.string.setings_header))
        toolbar.backClickListener = { viewModel.onBackClick() }

        optionsRecycler.layoutManager = LinearLayoutManager(optionsRecycler.context)
        optionsRecycler.adapter = adapter
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not trigger a relayout of the list itself.
        optionsRecycler.setHasFixedSize(true)

        // Each position emitted by settingsState redraws only that row; a position outside the
        // adapter's range is not guarded here. The collector runs at once on the main thread, so
        // it sees each position before its setter clears it to null.
        val notifyItemChanged = NotifyItemChangedJob(this, null) as suspend (Any?) -> Unit
        scope.launch(Dispatchers.Main.immediate) { viewModel.settingsState.collect { notifyItemChanged(it) } }
    }

    private fun onSettingClick(setting: SettingItem) {
        // Unlike switch changes, clicks are not sent to the viewModel here. They are handed to a
        // CallbackDispatcher built for this method's name and signature, and the setting is passed
        // on through invoke.
        CallbackDispatcher(1, this, SettingsView::class.java, "onSettingClick", "onSettingClick(Lapp/settings/ui/SettingItem;)V", 0, 3).invoke(setting)
    }

    private fun onSettingSwitchStateChanged(isChecked: Boolean, setting: SettingItem) {
        viewModel.onSettingSwitchStateChanged(isChecked, setting)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the superclass's detach handling, each time this view leaves a window.
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }
}
