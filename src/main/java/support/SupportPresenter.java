/*
 * Binds a fixed list of SupportItem rows. Each bind sets the icon and name on the holder's binding
 * and installs a click listener that passes that row's url string.
 */
package support;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * Adapter of the help list: each row shows an item's icon and name, and a tap hands the item's
 * link to the listener (CallbackDispatcher2 kind 13 opens it).
 */
public final class SupportPresenter extends RecyclerView.Adapter<SupportViewHolder> {
    public final List<SupportItem> items;
    public final Function1<Object, ?> listener;

    public SupportPresenter(List<SupportItem> items, Function1<Object, ?> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views are inflated unattached, and the holder also receives this adapter.
        return new SupportViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false));
    }

    @Override
    public void onBindViewHolder(SupportViewHolder holder, int position) {
        SupportItem item = items.get(position);
        ((ImageView) holder.binding.switchView).setImageResource(item.icon);
        ((TextView) holder.binding.textView).setText(item.name);
        // The listener is replaced on every bind, so a recycled row always reports the url of the
        // item bound to it last.
        holder.binding.root.setOnClickListener(v -> listener.invoke(item.url));
    }
}
