package app.settings.ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigStore;

import app.config.model.ConfigValue;

/**
 * kind 0 forwards every change to the settings adapter; any other kind acts only when the box is
 * checked.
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
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.adapter;
                settingsAdapter.setChecked.invoke(Boolean.valueOf(isChecked), (SettingItem) this.payload);
                break;
            default:
                // Unchecking is ignored here, so the listener is told only about selections.
                if (isChecked) {
                    ConfigStore configStore = (ConfigStore) this.adapter;
                    ConfigValue configValue = (ConfigValue) this.payload;
                    configStore.listener.handle(configValue);
                }
                break;
        }
    }
}
