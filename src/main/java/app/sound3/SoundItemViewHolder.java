/*
 * Holds the title text, play icon and radio button of one sound row, looked up once when the
 * holder is created.
 */
package app.sound3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SoundItemViewHolder 
    extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public final ImageView playView;

    public final RadioButton radioView;

    public SoundItemViewHolder(View rootView) {
        super(rootView);
        // Each cast expects the layout to define this id with the matching widget type. If the id
        // is not found, the field is left null.
        View view = rootView.findViewById(R.id.tv_item_sound_title);
        titleView = (TextView)view;
        view = rootView.findViewById(R.id.iv_item_sound_play);
        playView = (ImageView)view;
        view = rootView.findViewById(R.id.rb_item_sound);
        radioView = (RadioButton)view;
    }
}
