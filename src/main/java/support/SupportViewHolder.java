/*
 * Row holder for the support list that binds an icon view and a name view from the inflated row,
 * failing fast when either is absent.
 */
package support;

import app.chooseaddress.router.ItemSingleChoiceBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class SupportViewHolder extends RecyclerView.ViewHolder {
    public final ItemSingleChoiceBinding binding;
    public final SupportPresenter presenter;

    public SupportViewHolder(SupportPresenter supportPresenter, View view) {
        super(view);
        this.presenter = supportPresenter;
        // id of the view being looked up, reported if it is missing
        int id = R.id.iv_item_support_icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_item_support_icon);
        // The lookups run in order, so id always names the first missing view. If the icon is
        // found but the name view is not, the error reports tv_item_support_name.
        if (icon != null) {
            id = R.id.tv_item_support_name;
            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_support_name);
            if (name != null) {
                // The row's root view must be a ConstraintLayout for this cast to hold.
                this.binding = new ItemSingleChoiceBinding((ConstraintLayout) view, icon, name, 5);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
