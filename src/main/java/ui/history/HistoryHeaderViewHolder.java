package ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stream.ApiCallback;

public final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ApiCallback binding;

    public HistoryHeaderViewHolder(View view) {
        super(view);
        // The header root must itself be a TextView; it is passed twice to the binding.
        TextView textView = (TextView) view;
        binding = new ApiCallback(2, textView, textView);
    }
}
