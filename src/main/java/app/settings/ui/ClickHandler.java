/*
 * Click listener shared by the settings list and the tariff options list, where kind fixes what
 * its three Object fields hold. Kind 0 reads them as a SettingItem, its SettingViewHolder and the
 * SettingsAdapter; any other kind reads them as an OptionsAdapter, a WS_ClientTariffOption and its
 * OptionViewHolder.
 */
package app.settings.ui;

import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.Set;

import app.options2.OptionViewHolder;
import app.options2.OptionsAdapter;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption;

public final class ClickHandler implements View.OnClickListener {

    public final Object item;
    public final Object tariff;
    public final int kind;
    public final Object binding;

    public ClickHandler(Object item, Object tariff, Object binding, int kind) {
        this.kind = kind;
        this.item = item;
        this.tariff = tariff;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    SettingItem settingItem = (SettingItem) this.item;
                    // Checkable items flip their switch instead of reporting a click; all other
                    // items go to the adapter's onItemClick callback.
                    if (settingItem.getCheckable()) {
                        ((SettingViewHolder) this.tariff).switchButton.toggle();
                    } else {
                        ((SettingsAdapter) this.binding).onItemClick.invoke(settingItem);
                    }
                    return;
                }
            default:
                {
                    OptionsAdapter optionsAdapter = (OptionsAdapter) this.item;
                    WS_ClientTariffOption tariffOption = (WS_ClientTariffOption) this.tariff;
                    Long id = tariffOption.id;
                    Set set = optionsAdapter.selectedIds;
                    // The option id in selectedIds, the option's state flag and the switch are
                    // each flipped on the same click, so they stay in step only if they agreed
                    // beforehand. Example: with id 5 in the set, it is removed, state goes from
                    // true to false and the switch from checked to unchecked.
                    if (set.contains(id)) {
                        set.remove(tariffOption.id);
                    } else {
                        set.add(tariffOption.id);
                    }
                    tariffOption.state = !tariffOption.state;
                    SwitchButton switchButton = ((OptionViewHolder) this.binding).switchView;
                    switchButton.setChecked(!switchButton.isChecked());
                    return;
                }
        }
    }
}
