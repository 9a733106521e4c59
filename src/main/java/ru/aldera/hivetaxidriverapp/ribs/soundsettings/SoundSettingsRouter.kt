/*
 * Builds the sound settings screen from view_sound_settings and gives the router a way to leave
 * Navigation. createView checks that twenty named children exist, then wraps only the root in a
 * CompatLinearBinding for a SoundSettingsView. Those children are six LinearLayoutCompat rows, the
 * pre-order RelativeLayout, the offer switch, the volume seek bar, the toolbar and ten text views.
 * The first absent child ends construction with an exception naming it. isCacheable and goBack
 * share one path: both call Navigation.removeRouter(this, true).
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.CompatLinearBinding
import com.kyleduo.switchbutton.SwitchButton
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.sound2.SoundSettingsViewModel
import app.wiring.InstanceProvider

class SoundSettingsRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<SoundSettingsView, SoundSettingsViewModel, SoundSettingsViewModel, InstanceProvider>(presenterProvider) {

    /**
     * Always returns true, and each call first runs Navigation.removeRouter. Any caller that only
     * asks whether the router is cacheable therefore also triggers that call.
     */
    override fun isCacheable() = true.also { Navigation.removeRouter(this, true) }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // Called only for its Navigation.removeRouter call; the returned true is dropped.
        isCacheable()
    }

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        // attachToRoot is false, so the parent only supplies layout parameters, and the returned
        // tree is not yet added to it.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_sound_settings, parentViewGroup, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.ll_view_sound_settings_change_order
        // The checks run in alphabetical order of the id names, and every level sets missingId
        // before its own lookup. Example: if every view exists except
        // tv_view_sound_settings_push_value, the first fifteen checks pass. missingId is then set
        // to that id and its lookup returns null. Control falls out of every block, and the
        // message carries the full resource name ending in id/tv_view_sound_settings_push_value.
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_change_order) != null) {
            missingId = R.id.ll_view_sound_settings_close_tariff
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_close_tariff) != null) {
                missingId = R.id.ll_view_sound_settings_new_order
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_new_order) != null) {
                    missingId = R.id.ll_view_sound_settings_news
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_news) != null) {
                        missingId = R.id.ll_view_sound_settings_push
                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_push) != null) {
                            missingId = R.id.ll_view_sound_settings_set_auto
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_view_sound_settings_set_auto) != null) {
                                missingId = R.id.rl_view_sound_settings_pre_order
                                // Only the pre-order row is looked up as a RelativeLayout; the six
                                // other rows are LinearLayoutCompat.
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_view_sound_settings_pre_order) != null) {
                                    missingId = R.id.sb_view_sound_settings_offer
                                    if (ViewBindings.findChildViewById<SwitchButton>(view, R.id.sb_view_sound_settings_offer) != null) {
                                        missingId = R.id.sb_view_sound_settings_volume
                                        // The two sb_ ids have different types: the offer id is a
                                        // SwitchButton and the volume id an AppCompatSeekBar.
                                        if (ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sb_view_sound_settings_volume) != null) {
                                            missingId = R.id.tb_view_sound_settings
                                            // Checked as the same common Toolbar type that
                                            // SettingsView binds.
                                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_sound_settings) != null) {
                                                missingId = R.id.tv_view_sound_settings_close_tariff_value
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_close_tariff_value) != null) {
                                                    missingId = R.id.tv_view_sound_settings_new_order_value
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_new_order_value) != null) {
                                                        missingId = R.id.tv_view_sound_settings_news_value
                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_news_value) != null) {
                                                            missingId = R.id.tv_view_sound_settings_offer_label
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_offer_label) != null) {
                                                                missingId = R.id.tv_view_sound_settings_pre_order_value
                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_pre_order_value) != null) {
                                                                    missingId = R.id.tv_view_sound_settings_push_value
                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_push_value) != null) {
                                                                        missingId = R.id.tv_view_sound_settings_set_auto_value
                                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_set_auto_value) != null) {
                                                                            missingId = R.id.tv_view_sound_settings_this_order_value
                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_this_order_value) != null) {
                                                                                missingId = R.id.tv_view_sound_settings_volume_label
                                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_volume_label) != null) {
                                                                                    missingId = R.id.tv_view_sound_settings_volume_value
                                                                                    // A new required child needs its own nested level
                                                                                    // that sets missingId before its lookup. Without
                                                                                    // that, a failure in its lookup would report the
                                                                                    // previous id.
                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_sound_settings_volume_value) != null) {
                                                                                        // None of the twenty found views is stored; only the
                                                                                        // root goes into the binding. A root that is not a
                                                                                        // LinearLayoutCompat throws ClassCastException here,
                                                                                        // after every check has passed.
                                                                                        val binding = CompatLinearBinding(view as LinearLayoutCompat, 2)
                                                                                        return SoundSettingsView(binding, viewModel, parentViewGroup.context)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The NullPointerException is thrown directly
        // here and carries the resource name of the id held in missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
