/*
 * Shows the sound dialog's sounds in a RecyclerView and keeps its own list of MediaItems, whose
 * selected flags setItems recomputes from one uri. Each bind attaches two SoundClickListeners
 * built with this adapter and the row's item: variant 0 for the whole row and 1 for the play
 * button.
 */
package app.sound3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.media2.MediaItem;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.sounddialog.SoundDialogView;

/**
 * The sound dialog's list: one row per sound with its title, a play button and a radio button
 * marking the current choice. Tapping a row chooses its sound; the play button previews it (see
 * SoundClickListener).
 */
public final class SoundAdapter extends RecyclerView.Adapter<SoundItemViewHolder> {
    public final SoundDialogView host;
    /**
     * Owned by the adapter and refilled by setItems; the list passed in is not kept.
     */
    public final ArrayList<MediaItem> items = new ArrayList<>();

    public SoundAdapter(SoundDialogView host) {
        this.host = host;
    }

    /**
     * Shows these sounds and marks the one whose uri is selectedUri; with no uri the row without
     * one (the default sound) is marked.
     */
    public final void setItems(List<MediaItem> sounds, String selectedUri) {
        // The given MediaItems are added as they are, and their selected flags are overwritten in
        // place, so the caller's objects change too.
        items.clear();
        for (MediaItem item : sounds) {
            String uri = item.uri == null ? null : item.uri.toString();
            // Compares uri strings. A null selectedUri marks exactly the rows without a uri, so
            // the default row is marked; otherwise only rows whose uri string equals selectedUri
            // are marked.
            item.selected = selectedUri == null ? uri == null : selectedUri.equals(uri);
            items.add(item);
        }
        // Rebinds every row, since any row's mark may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SoundItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        return new SoundItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SoundItemViewHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.radioView.setChecked(item.selected);
        // New listeners are made on each bind, so a recycled holder never keeps the previous
        // item's listener.
        holder.itemView.setOnClickListener(new SoundClickListener(this, item, 0));
        holder.playView.setOnClickListener(new SoundClickListener(this, item, 1));
    }
}
