/*
 * Holds typed references to the address list screen's RecyclerView, toolbar and image button. The
 * inflate overloads build R.layout.fragment_edit_adress_list and pass the tree to bind, which
 * searches the three IDs in order and throws on the first absent one, so a returned binding always
 * has all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of fragment_edit_adress_list.xml. */
public final class EditAddressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton actionButton;

  public EditAddressListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvAddresses,
      @NonNull Toolbar toolbar,
      @NonNull ImageButton actionButton) {
    this.root = root;
    this.rvAddresses = rvAddresses;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unapplied until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding happens only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_adress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The RecyclerView sits under aa_list, an ID unrelated to the field name, so rename both
      // sides together when changing the layout.
      id = R.id.aa_list;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.fragment_add_edit_address_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ib_choose_address_success;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout; any other class throws ClassCastException here,
      // after all lookups have passed.
      return new EditAddressListBinding((ConstraintLayout) rootView, rvAddresses, toolbar, actionButton);
    }
    // Reports the first ID that was not found; for example, a layout lacking
    // ib_choose_address_success gives a name ending in id/ib_choose_address_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
