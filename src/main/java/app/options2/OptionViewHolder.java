/*
 * Caches the switch and title view of one tariff option row, so OptionsAdapter can bind without
 * repeated view lookups.
 */
package app.options2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;
    public final SwitchButton switchView;

    public OptionViewHolder(View itemView) {
        super(itemView);
        // Both lookups depend on the item_option layout, which OptionsAdapter inflates, containing
        // these ids.
        this.switchView = itemView.findViewById(R.id.sw_item_option);
        this.titleView = itemView.findViewById(R.id.tv_item_option_title);
    }
}
