/*
 * RecyclerView adapter for a list of ServerError entries. Each row is inflated from crash_item
 * into a CrashViewHolder that receives the presenter, and binding copies the entry's time, code
 * and message into that row. The row at selectedPosition gets a separate background.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.DebugPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError;

public final class CrashListAdapter extends RecyclerView.Adapter {

    public final ArrayList<ServerError> items;
    public final DebugPresenter clickListener;

    /**
     * -1 matches no adapter position, so by default no row is highlighted.
     */
    public int selectedPosition = -1;

    public CrashListAdapter(ArrayList<ServerError> items, DebugPresenter clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crash_item, parent, false);
        return new DebugListAdapter.CrashViewHolder(view, clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a CrashViewHolder.
        DebugListAdapter.CrashViewHolder viewHolder = (DebugListAdapter.CrashViewHolder) holder;
        ServerError serverError = items.get(position);
        // The entry and its position are stored on the holder so its click handling knows which
        // row it stands for.
        viewHolder.serverError = serverError;
        viewHolder.position = position;
        // The pattern gives hours and minutes, then day, month and four-digit year. The fixed
        // locale keeps the output independent of the device locale.
        String time = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(serverError.time);
        viewHolder.contView.setBackgroundResource(selectedPosition == position ? R.drawable.bg_item_crash_shecked : R.drawable.bg_item_crash);
        viewHolder.time.setText(time);
        viewHolder.code.setText(String.format("%d", serverError.code));
        viewHolder.message.setText(serverError.message);
    }
}
