/*
 * Binds a LinearLayout root that holds a RecyclerView and a Toolbar. inflate creates the layout
 * and delegates to bind, which fails with NullPointerException when either child is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_debug.xml. */
public final class DebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public DebugBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The recycler is looked up before the toolbar, so when both are missing the message names
    // rv_view_debug.
    missingId: {
      id = R.id.rv_view_debug;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tb_view_debug;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with a different root type
      // throws ClassCastException here.
      return new DebugBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
