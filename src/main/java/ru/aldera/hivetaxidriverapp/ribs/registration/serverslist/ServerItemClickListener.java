/*
 * Handles a tap on one server row. It marks that row as the adapter's selection and asks the
 * adapter to redraw both the new row and the previously selected one. Redrawing the old row makes
 * onBindViewHolder uncheck its radio button.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;

public final class ServerItemClickListener implements View.OnClickListener
{
    /**
     * The position is captured when the row is bound, and a new listener is made on each bind.
     */
    public final int position;
    public final ServersListAdapter adapter;
    public final ServersListAdapter$ViewHolder holder;

    public ServerItemClickListener(final ServersListAdapter adapter, final ServersListAdapter$ViewHolder holder, final int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v)
    {
        // Select the clicked row and refresh both it and the previously selected one
        holder.rbItemServerNameSelect.setChecked(true);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        // For example, tapping row 1 after row 3 redraws rows 1 and 3 and then sets
        // previousSelectedPosition to 1. On the first tap the previous value is -1, so only one
        // row is redrawn.
        if (adapter.previousSelectedPosition > -1) adapter.notifyItemChanged(adapter.previousSelectedPosition);
        adapter.previousSelectedPosition = position;
    }
}
