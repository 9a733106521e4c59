/*
 * Wires the view_prinono_history layout to a toolbar, a RecyclerView and a logo image found by ID
 * under a LinearLayout root. inflate builds the tree and bind resolves the children. Any missing
 * child stops binding with a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_prinono_history.xml. */
public final class SelriBexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This is the project's Toolbar class from its common views package, not the platform or
   * AppCompat toolbar, so the XML element must be that class for the lookup to return a matching
   * view.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by rv_view_prinono_history; the binding supplies no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by iv_view_prinono_history_logo.
   */
  @NonNull
  public final AppCompatImageView logo;

  public SelriBexBinding(@NonNull LinearLayout root,
      @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView logo) {
    this.root = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelriBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelriBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own view for bind. Manual attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_prinono_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelriBexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run toolbar, list, logo. The first null leaves its ID in id for the message.
    missingId: {
      id = R.id.tb_view_prinono_history;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_view_prinono_history;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_view_prinono_history_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when all three views exist.
      return new SelriBexBinding((LinearLayout) rootView, toolbar, recyclerView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
