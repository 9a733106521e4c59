/*
 * Butter Knife style binder for the sound settings screen. The constructor looks up each required
 * view by ID under the given root and assigns the typed widgets to the target's fields. It also
 * attaches a SoundSettingsClickListener carrying an index from 0 to 6 to each of seven clickable
 * rows. unbind undoes this by clearing the target's fields, detaching the row listeners and
 * dropping the row references. A second unbind throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.soundsettings;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import app.sound2.SoundSettingsClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SoundSettingsView_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live. unbind sets it to null to mark them cleared.
     */
    public SoundSettingsView target;
    /**
     * The seven row views below are kept only so that unbind can detach their click listeners.
     */
    public View newOrderView;
    public View preOrderView;
    public View setAutoView;
    public View changeOrderView;
    public View pushView;
    public View newsView;
    public View closeTariffView;


    @UiThread
    public SoundSettingsView_ViewBinding(final SoundSettingsView target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the ID is absent or the view is not of
        // the given class. The quoted description names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(view,
                R.id.tb_view_sound_settings,
                "field 'toolbar'", Toolbar.class);

        target.volumeSlider = Utils.findRequiredViewAsType(view,
                R.id.sb_view_sound_settings_volume,
                "field 'volumeSlider'", AppCompatSeekBar.class);

        target.volumeValueTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_volume_value,
                "field 'volumeValueTextView'", AppCompatTextView.class);

        target.newOrderTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_new_order_value,
                "field 'newOrderTextView'", AppCompatTextView.class);

        target.preOrderTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_pre_order_value,
                "field 'preOrderTextView'", AppCompatTextView.class);

        target.setAutoTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_set_auto_value,
                "field 'setAutoTextView'", AppCompatTextView.class);

        target.thisOrderTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_this_order_value,
                "field 'thisOrderTextView'", AppCompatTextView.class);

        target.pushTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_push_value,
                "field 'pushTextView'", AppCompatTextView.class);

        target.newsTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_news_value,
                "field 'newsTextView'", AppCompatTextView.class);

        target.closeTariffTextView = Utils.findRequiredViewAsType(view,
                R.id.tv_view_sound_settings_close_tariff_value,
                "field 'closeTariffTextView'", AppCompatTextView.class);

        target.offerSoundSwitch = Utils.findRequiredViewAsType(view,
                R.id.sb_view_sound_settings_offer,
                "field 'offerSoundSwitch'", SwitchButton.class);

        // Rows are fetched as plain View because only a click listener is attached. The
        // description names the handler that the listener serves.
        newOrderView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_new_order,
                "method 'onClickMenuItemSound'");

        // The index tells the listener which row was clicked: 0 new order, 1 pre-order, 2 set
        // auto, 3 change order, 4 push, 5 news, 6 close tariff.
        newOrderView.setOnClickListener(new SoundSettingsClickListener(target, 0));

        preOrderView = Utils.findRequiredView(view,
                R.id.rl_view_sound_settings_pre_order,
                "method 'onClickMenuItemSound'");

        preOrderView.setOnClickListener(new SoundSettingsClickListener(target, 1));

        setAutoView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_set_auto,
                "method 'onClickMenuItemSound'");

        setAutoView.setOnClickListener(new SoundSettingsClickListener(target, 2));

        changeOrderView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_change_order,
                "method 'onClickMenuItemSound'");

        changeOrderView.setOnClickListener(new SoundSettingsClickListener(target, 3));

        pushView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_push,
                "method 'onClickMenuItemSound'");

        pushView.setOnClickListener(new SoundSettingsClickListener(target, 4));

        newsView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_news,
                "method 'onClickMenuItemSound'");

        newsView.setOnClickListener(new SoundSettingsClickListener(target, 5));

        closeTariffView = Utils.findRequiredView(view,
                R.id.ll_view_sound_settings_close_tariff,
                "method 'onClickMenuItemSound'");

        closeTariffView.setOnClickListener(new SoundSettingsClickListener(target, 6));
    }

    @Override
    public final void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        SoundSettingsView target = this.target;

        // Guards against double unbinding. After the first call, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the target from holding on to views of a layout that is being
        // discarded.
        target.toolbar = null;
        target.volumeSlider = null;
        target.volumeValueTextView = null;
        target.newOrderTextView = null;
        target.preOrderTextView = null;
        target.setAutoTextView = null;
        target.thisOrderTextView = null;
        target.pushTextView = null;
        target.newsTextView = null;
        target.closeTariffTextView = null;
        target.offerSoundSwitch = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // keeps a listener that points at the target.
        newOrderView.setOnClickListener(null);
        newOrderView = null;

        preOrderView.setOnClickListener(null);
        preOrderView = null;

        setAutoView.setOnClickListener(null);
        setAutoView = null;

        changeOrderView.setOnClickListener(null);
        changeOrderView = null;

        pushView.setOnClickListener(null);
        pushView = null;

        newsView.setOnClickListener(null);
        newsView = null;

        closeTariffView.setOnClickListener(null);
        closeTariffView = null;
    }
}
