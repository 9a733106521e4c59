/*
 * Debounced click handler for one sound settings menu item, built with an item index. For indices
 * 1 to 5 and for any other value, the switch calls onClickMenuItemSound on the view with the
 * clicked view. DebouncingOnClickListener passes clicks to doClick only when they are not
 * suppressed as rapid repeats.
 */
package app.sound2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.soundsettings.SoundSettingsView;

public final class SoundSettingsClickListener extends DebouncingOnClickListener {
    public final int itemIndex;
    public final SoundSettingsView settingsView;

    /**
     * The index only selects a branch of the switch in doClick.
     */
    public SoundSettingsClickListener(SoundSettingsView view, int i) {
        this.itemIndex = i;
        this.settingsView = view;
    }

    @Override
    public final void doClick(View v) {
        switch (this.itemIndex) {
            default:
                this.settingsView.onClickMenuItemSound(v);
                break;
            case 1:
                this.settingsView.onClickMenuItemSound(v);
                break;
            case 2:
                this.settingsView.onClickMenuItemSound(v);
                break;
            case 3:
                this.settingsView.onClickMenuItemSound(v);
                break;
            case 4:
                this.settingsView.onClickMenuItemSound(v);
                break;
            case 5:
                this.settingsView.onClickMenuItemSound(v);
        }
    }
}
