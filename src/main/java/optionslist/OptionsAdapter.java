/*
 * RecyclerView adapter over the options list. Each row shows an option's name and a switch that
 * reflects its checked and locked flags. A row click goes through the view holder back to
 * onOptionClick, which reports the option's id to the listener.
 */
package optionslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.option.Option2;
import app.viewholder.OptionListener;
import app.viewholder.OptionViewHolder;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * The car options as switch rows. The list is the view model's own, so a refresh only needs
 * notifyDataSetChanged. A click hands the option's id to the listener, which asks the server to
 * flip it; the switch itself is toggled once the server confirms (OptionsSwitchToggle).
 */
public final class OptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> implements OptionListener {
    public final List<Option2> options;
    /**
     * Called once per accepted click with the clicked option's id.
     */
    public final Function1<Object, Unit> listener;

    public OptionsAdapter(List<Option2> options, Function1<Object, Unit> listener) {
        this.options = options;
        this.listener = listener;
    }

    /** Rows are keyed by option id, so a switch can be found again by the id alone. */
    @Override
    public long getItemId(int position) {
        return options.get(position).getId();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        // The adapter is passed as the holder's callbacks, which is how row clicks reach
        // onOptionClick.
        return new OptionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Option2 option = options.get(position);
        SwitchButton switchButton = holder.itemView.findViewById(R.id.sw_item_option);
        TextView title = holder.itemView.findViewById(R.id.tv_item_option_title);
        // Set without an event, so binding is not taken for the driver's toggle.
        switchButton.setCheckedImmediatelyNoEvent(option.getChecked());
        // A locked option shows a disabled switch.
        switchButton.setEnabled(!option.getLocked());
        title.setText(option.getName());
        // The position is read when the row is clicked, not when it is bound, so it is still right
        // after rows move without being rebound.
        holder.itemView.setOnClickListener(v -> holder.callbacks.onOptionClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onOptionClick(int position) {
        // getBindingAdapterPosition returns NO_POSITION for a holder that is being removed or not
        // yet laid out after a change. Such clicks are dropped instead of indexing the list with
        // -1.
        if (position != RecyclerView.NO_POSITION) {
            listener.invoke(options.get(position).getId());
        }
    }
}
