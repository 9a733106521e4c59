/*
 * RecyclerView holder for a single option row: it keeps the listener and builds a binding only
 * after finding both the switch and the title inside the row view.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chooseaddress.router.ItemSingleChoiceBinding;

import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public final OptionListener          callbacks;
    public final ItemSingleChoiceBinding binding;

    public OptionViewHolder(OptionListener pollCallback, View view) {
        super(view);
        this.callbacks = pollCallback;
        // i tracks the id currently being looked up, so the exception names the first missing
        // view.
        int i = R.id.sw_item_option;
        SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sw_item_option);
        if (switchButton != null) {
            i = R.id.tv_item_option_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_option_title);
            if (textView != null) {
                // The root view must be a ConstraintLayout for this cast; the final 3 is passed to
                // the binding constructor as is.
                this.binding = new ItemSingleChoiceBinding((ConstraintLayout) view, switchButton, textView, 3);
                return;
            }
        }
        // Reached only when a child lookup returned null; e.g. a row missing the title throws with
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
