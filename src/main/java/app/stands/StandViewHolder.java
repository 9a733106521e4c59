/*
 * A RecyclerView row holder for one stand. It looks up the row's title, queue, total, info block
 * and current-stand marker once, and resolves the styling StandsAdapter switches between. The
 * drawable and colours are fetched when the holder is built, so binding a row only applies stored
 * values and does no resource lookups.
 */
package app.stands;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.Preconditions;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * The views are looked up by id in the item_stand layout inflated by StandsAdapter; any view
 * missing from that layout leaves its field null.
 */
public final class StandViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public final TextView queueView;

    public final TextView totalView;

    public final LinearLayout infoLayout;

    public final View currentMarker;

    /**
     * The background the adapter puts on the info block of the current stand; other rows get none.
     */
    public final Drawable activeBackground;

    /**
     * The title colour for the current stand.
     */
    public final int successColor;

    /**
     * The title colour for stands other than the current one.
     */
    public final int primaryColor;

    /**
     * The total-text colour for stands other than the current one.
     */
    public final int secondaryColor;

    /**
     * The total-text colour for the current stand.
     */
    public final int primaryDarkColor;

    public final StandsAdapter adapter;

    public StandViewHolder(StandsAdapter adapter, View rootLayout) {
        super(rootLayout);
        this.adapter = adapter;
        this.titleView = rootLayout.findViewById(R.id.tv_item_stand_title);
        this.queueView = rootLayout.findViewById(R.id.tv_item_stand_queue);
        this.totalView = rootLayout.findViewById(R.id.tv_item_stand_total);
        this.infoLayout = rootLayout.findViewById(R.id.ll_item_stand_info);
        this.currentMarker = rootLayout.findViewById(R.id.v_item_stand_current_stand_marker);
        this.activeBackground = ResourcesCompat.getDrawable(
          rootLayout.getResources(), R.drawable.rounded_button_blue, null
        );
        // These three colours come from theme attributes, while primaryDarkColor below comes from
        // a fixed colour resource.
        this.successColor = Preconditions.resolveColor(
          rootLayout.getContext(), R.attr.color_success
        );
        this.primaryColor = Preconditions.resolveColor(
          rootLayout.getContext(), R.attr.color_text_primary
        );
        this.secondaryColor = Preconditions.resolveColor(
          rootLayout.getContext(), R.attr.color_text_secondary
        );
        this.primaryDarkColor = ContextCompat.getColor(
          rootLayout.getContext(), R.color.color_text_primary_dark_theme
        );
    }
}
