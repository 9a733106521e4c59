/*
 * Checked-change listener that routes a switch toggle to a RecyclerView adapter. For kind 0 it
 * passes the new state and the SettingItem payload to SettingsAdapter.setChecked; any other kind
 * is ignored.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * kind 0 forwards every change to the settings adapter.
 */
public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final RecyclerView.Adapter adapter;

    public final Object payload;

    public final int kind;

    public CheckChangeHandler(RecyclerView.Adapter adapter, Object payload, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // Both casts throw ClassCastException if a kind 0 handler is built with another
                // adapter or payload type.
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.adapter;
                settingsAdapter.setChecked.invoke(Boolean.valueOf(isChecked), (SettingItem) this.payload);
                break;
        }
    }
}
