/*
 * Adapter for a list of server name strings with a single selection kept in selectedPosition,
 * where -1 means none. onCreateViewHolder inflates each row and binds it with ButterKnife.
 * onBindViewHolder checks the radio button only on the selected row and attaches a
 * ServerItemClickListener that updates the selection fields. FragmentServersList reads
 * selectedPosition when Connect is tapped.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ServersListAdapter extends RecyclerView.Adapter
{
    public int selectedPosition = -1;
    /**
     * This is the last tapped row, kept so that the next tap can redraw it and clear its check. It
     * is -1 before any tap.
     */
    public int previousSelectedPosition = -1;
    public final ArrayList<String> serverNames;

    public ServersListAdapter(final ArrayList<String> serverNames)
    {
        this.serverNames = serverNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_name, parent, false);
        final ServersListAdapter$ViewHolder holder = new ServersListAdapter$ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ServersListAdapter$ViewHolder myViewHolder = (ServersListAdapter$ViewHolder) holder;
        final String serverName = serverNames.get(position);
        // The check state is set on every bind, so a recycled holder never keeps a stale check
        // from another row.
        final boolean isPositionSelected = selectedPosition == position;
        myViewHolder.rbItemServerNameSelect.setChecked(isPositionSelected);
        myViewHolder.tvItemServerName.setText(serverName);
        // The listener captures this position for this bind.
        myViewHolder.clItemServerName.setOnClickListener(new ServerItemClickListener(this, myViewHolder, position));
    }

    @Override
    public int getItemCount()
    {
        return serverNames.size();
    }
}
