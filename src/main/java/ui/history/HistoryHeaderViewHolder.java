/*
 * Holds a history list header row.
 */
package ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPrinonoHistoryHeaderBinding;

public final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemPrinonoHistoryHeaderBinding binding;

    public HistoryHeaderViewHolder(View view) {
        super(view);
        // The row view must be a TextView, and the binding receives it twice because it is the
        // whole layout.
        TextView textView = (TextView) view;
        binding = new ItemPrinonoHistoryHeaderBinding(textView, textView);
    }
}
