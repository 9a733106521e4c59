/*
 * Shows tariff options in a RecyclerView, one switch row each, checked when the option's id is in
 * a set of selected ids. The adapter keeps the caller's list and set as given, so later changes to
 * them appear on the next bind. Each row's click goes to a ClickHandler built with this adapter,
 * the option and the holder.
 */
package app.options2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ui.ClickHandler;

import java.util.HashSet;
import java.util.List;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption;

public final class OptionsAdapter extends RecyclerView.Adapter<OptionViewHolder>
{
    public final List<WS_ClientTariffOption> options;
    public final HashSet<Long> selectedIds;

    public OptionsAdapter(List<WS_ClientTariffOption> options, HashSet<Long> selectedOptions) {
        this.options = options;
        this.selectedIds = selectedOptions;
    }

    @Override
    public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new OptionViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(OptionViewHolder holder, int position) {
        final WS_ClientTariffOption option = this.options.get(position);

        // Ids absent from the set show as unchecked; the long id is boxed for the lookup.
        final boolean selected = selectedIds.contains(option.id);
        // Sets the switch without firing its change event, so rebinding a recycled row triggers no
        // listener.
        holder.switchView.setCheckedImmediatelyNoEvent(selected);
        holder.titleView.setText(option.name);
        // The new listener replaces the one from the row's previous binding, so a recycled row
        // acts on the option now shown.
        holder.itemView.setOnClickListener(new ClickHandler(this, option, holder, 1));
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }
}
