/*
 * Row holder for the trailing button; the adapter attaches its click handler.
 */
package ui.addresslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public ButtonViewHolder(View view) {
        super(view);
    }
}
