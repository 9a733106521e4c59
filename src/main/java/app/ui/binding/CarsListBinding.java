/*
 * Inflates the cars list layout without attaching it to the parent, then binds the root and the
 * inner list container, failing at once when the container is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class CarsListBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout list;

    public CarsListBinding(LinearLayout root, LinearLayout list) {
        this.root = root;
        this.list = list;
    }

    public static CarsListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned root to parent itself.
        View view2 = layoutInflater.inflate(R.layout.view_cars, parent, false);
        LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(view2, R.id.ll_cars_list);
        // findChildViewById returns null when no descendant has this id; the exception names that
        // id's resource so the missing view can be found.
        if (list == null) {
            String resourceName = view2.getResources().getResourceName(R.id.ll_cars_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view2;
        return new CarsListBinding(root, list);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
