/*
 * A RecyclerView adapter for the stands list. It holds its own item list, which
 * StandsListUpdateJob replaces wholesale. It inflates item_stand rows into StandViewHolder
 * instances and binds each StandListItem. Binding sets every visual property on both branches,
 * because a recycled holder still shows the styling of its previous item.
 */
package app.stands;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;

import java.util.ArrayList;

import standdata.StandListItem;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsView;

public final class StandsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list, and other code changes it in place; it must be followed by a
     * notify call so rows are rebound.
     */
    public final ArrayList items = new ArrayList();

    public StandsView standsView = null;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StandViewHolder standHolder = (StandViewHolder)holder;
        StandListItem test = (StandListItem)this.items.get(position);

        long standId = test.id;
        View infoLayout = standHolder.infoLayout;
        TextView title = standHolder.titleView;
        // An id of -1 marks the entry for "not at a parking lot".
        if(standId == -1L) {
            title.setText(standHolder.itemView.getContext().getString(
              R.string.not_parking_lot
            ));
            // GONE: the no-stand entry hides the queue block and takes no space.
            infoLayout.setVisibility(8);
        }
        else {
            title.setText(test.name);
            // VISIBLE again, undoing a GONE left by a no-stand item this holder showed before.
            infoLayout.setVisibility(0);
        }
        boolean active = test.current;
        View marker = standHolder.currentMarker;
        TextView total = standHolder.totalView;
        if(active) {
            infoLayout.setBackground(standHolder.activeBackground);
            marker.setVisibility(0);
            // The current stand shows its place and queue length split across two views. Example:
            // position "2" with queueSize "7" shows "2" and " | 7".
            standHolder.queueView.setText(test.position);
            total.setText(" | " + test.queueSize);
            title.setTextColor(standHolder.successColor);
            title.setTypeface(ResourcesCompat.getFont(
              standHolder.itemView.getContext(), R.font.roboto_bold
            ));
            total.setTextColor(standHolder.primaryDarkColor);
        }
        else {
            infoLayout.setBackground(null);
            marker.setVisibility(8);
            // Blanked so a recycled holder doesn't keep an old place; the total shows the bare
            // queue size.
            standHolder.queueView.setText("");
            total.setText(test.queueSize);
            title.setTextColor(standHolder.primaryColor);
            title.setTypeface(ResourcesCompat.getFont(
              standHolder.itemView.getContext(), R.font.roboto_regular
            ));
            total.setTextColor(standHolder.secondaryColor);
        }
        // A new listener replaces the previous one on each bind, so a click always carries the
        // holder and item bound last.
        standHolder.itemView.setOnClickListener(
          new ActionClickListener(14, standHolder, test)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds the view itself.
        return new StandViewHolder(this, android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stand, parent, false));
    }
}
